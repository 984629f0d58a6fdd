/*
 * Fragment that shows the apps of one category in a single-column list. Once its view exists it
 * stores the host activity, sets up the RecyclerView, and builds a CategoryAdapter from the "id"
 * argument. The arguments must therefore be set before the view is created; title is only held and
 * returned for the caller.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.ads2.AppState;

import com.example.appcenter.R;

public class AppListFragment extends Fragment {
    public RecyclerView recyclerView;
    public String title;
    public String categoryId;
    public Context activity;

    private void setupRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the shared AppState.currentScreen value when the fragment is created.
        Log.e("id", "id" + AppState.currentScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_layout, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before loadAdapter, which hands it to the adapter.
        activity = getActivity();
        // Must precede loadAdapter, which sets the adapter on this RecyclerView.
        setupRecyclerView(view);
        loadAdapter();


        prepare();
    }

    public void loadAdapter() {
        // Reads the category id from the arguments; a fragment created without arguments fails
        // here.
        categoryId = getArguments().getString("id");
        CategoryAdapter adapter = new CategoryAdapter(activity, categoryId);
        recyclerView.setAdapter(adapter);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void prepare() {

    }

}
