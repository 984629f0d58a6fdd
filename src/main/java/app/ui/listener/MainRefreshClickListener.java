/*
 * Passes a throttled click on the main screen to MainActivity.openRateApp; the clicked view is not
 * used.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Runs MainActivity's rate-app action.
 */
public class MainRefreshClickListener extends ThrottledClickListener {

    private final MainActivity activity;

    public MainRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        activity.openRateApp();
    }
}
