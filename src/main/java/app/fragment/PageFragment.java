/*
 * Fragment for one pager page that always shows the home category in a single-column list.
 * newInstance stores the position both in the fragment's arguments and in the shared
 * AppState.selectedPosition. onViewCreated stores the host activity, sets up the RecyclerView and
 * then attaches a CategoryAdapter for CategoryAdapter.HOME.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.ads2.AppState;

import com.example.appcenter.R;

public class PageFragment extends Fragment {

    public RecyclerView recyclerView;
    public String label;
    public Context activity;
    public int position;

    /**
     * Writes AppState.selectedPosition as a side effect, so the value reflects the last page
     * created rather than the one shown: creating pages 0, 1 and 2 leaves it at 2.
     */
    public static Fragment newInstance(int position) {
        Fragment fragment = new PageFragment();
        Bundle bundle = new Bundle();
        AppState.selectedPosition = position;
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Always loads the home category; the stored position is not consulted.
     */
    public void loadHomeAdapter() {
        CategoryAdapter adapter = new CategoryAdapter(activity, CategoryAdapter.HOME);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_layout, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before loadHomeAdapter, which passes it to the adapter.
        activity = getActivity();
        setupRecyclerView(view);

        loadHomeAdapter();
    }

    private void setupRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        // Visibility is set explicitly so the list shows even if the layout hides it.
        recyclerView.setVisibility(View.VISIBLE);
        // One column, so each category row spans the full width.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * label is only stored and returned here; nothing in this class sets it.
     */
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
