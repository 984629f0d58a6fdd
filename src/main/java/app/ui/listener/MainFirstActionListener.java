/*
 * Passes a throttled click on the main screen to the static MainActivity.triggerShare, along with
 * the activity this listener was built with.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Runs MainActivity's share action.
 */
public class MainFirstActionListener extends ThrottledClickListener {

    private final MainActivity activity;

    public MainFirstActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        MainActivity.triggerShare(activity);
    }
}
