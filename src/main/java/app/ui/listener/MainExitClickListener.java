package app.ui.listener;

import android.view.View;

import app.ads2.AppRater;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Handles the exit button press:
 * - If isAdsRemoved reports true, simply closes the activity.
 * - Otherwise, hands over to AppRater.
 */
public class MainExitClickListener extends ThrottledClickListener {

    private final MainActivity activity;

    public MainExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // activity.activity, not activity itself, is the context for both the preference check and
        // AppRater.
        if (AppUtils.isAdsRemoved(activity.activity)) {
            // Only this branch closes the screen; the other leaves it open.
            activity.finish();
        } else {
            AppRater.showRateDialog(activity.activity);
        }
    }
}
