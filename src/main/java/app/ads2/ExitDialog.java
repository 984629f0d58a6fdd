/*
 * Dialog shown on exit that lists the ads from AppState in a three-column grid and offers exit,
 * cancel and share actions. onCreate must set the layout before initViews looks up views, and
 * initViews must run before loadAds because loadAds sets the adapter on the RecyclerView found
 * there. Only the exit button calls back into the owning activity through ExitCallback.onExit.
 */
package app.ads2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdListAdapter;

import com.example.appcenter.R;
import com.example.appcenter.model.AdModel;

import java.util.ArrayList;

public class ExitDialog extends Dialog implements View.OnClickListener {
    public Button cancelButton, exitButton;
    public Activity activity;
    public RecyclerView recyclerView;
    public CardView cardView;
    /**
     * Receives onExit only when the exit button is pressed.
     */
    public ExitCallback callback;
    public ImageView moreAppsView;

    public ExitDialog(Activity activity, ExitCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    // Shows the ads in reverse order
    private void loadAds() {
        // The ads are copied into a new list, so AppState.ads keeps its own order: ads A, B, C are
        // shown as C, B, A.
        ArrayList<AdModel> ads = new ArrayList<>();
        for (int i = AppState.ads.size() - 1; i >= 0; i--) {
            ads.add(AppState.ads.get(i));
        }
        AdListAdapter adListAdapter = new AdListAdapter(activity, ads);
        recyclerView.setAdapter(adListAdapter);
    }

    private void setupListeners() {
        exitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        moreAppsView.setOnClickListener(this);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rv_load_ads);
        cardView = findViewById(R.id.card_view);
        moreAppsView = findViewById(R.id.iv_more_apps);
        exitButton = findViewById(R.id.btn_exit);
        cancelButton = findViewById(R.id.btn_cancel);
        // Three columns, so the ads fill rows of three.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        // Width is 90% of AppState.screenWidth and height is 75% of AppState.screenHeight,
        // truncated to int. Example: 1080 gives 972.
        cardView.getLayoutParams().width = (int) (AppState.screenWidth * 0.90);
        cardView.getLayoutParams().height = (int) (AppState.screenHeight * 0.75);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_exit) {
            // The dialog is dismissed before onExit runs, so the callback can finish the activity
            // without the dialog still open.
            dismiss();
            callback.onExit();
        } else if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.iv_more_apps) {
            dismiss();
            // Any exception thrown while starting the share chooser is caught and ignored, and the
            // dialog stays dismissed.
            try {
                AppUtils.shareApp(activity);
            } catch (Exception e) {

            }
        }
        // Runs after every click, including ids not matched above, so any click closes the dialog.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        initViews();
        loadAds();
        setupListeners();
        init();
    }


    private void init() {

    }

    /**
     * Implemented by the caller to react when the user confirms exit.
     */
    public interface ExitCallback {
        public void onExit();
    }

}
