/*
 * Starts FeatureActivity from the main screen when the ThrottledClickListener base class invokes
 * its onThrottledClick hook; the clicked view is not used.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.FeatureActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Launches the feature screen.
 */
public class MainFeatureClickListener extends ThrottledClickListener {

    private final MainActivity activity;

    public MainFeatureClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // The explicit intent names FeatureActivity.
        activity.startActivity(new Intent(activity, FeatureActivity.class));
    }
}
