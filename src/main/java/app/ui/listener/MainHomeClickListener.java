/*
 * Starts HomePageActivity, a class from another package, from the main screen when the base class
 * invokes onThrottledClick; the clicked view is not used.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;
import com.example.appcenter.activity.HomePageActivity;

/**
 * Launches HomePageActivity.
 */
public class MainHomeClickListener extends ThrottledClickListener {

    private final MainActivity activity;

    public MainHomeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // The explicit intent targets HomePageActivity by class.
        activity.startActivity(new Intent(activity, HomePageActivity.class));
    }
}
