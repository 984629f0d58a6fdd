/*
 * Starts DisplayActivity from the main screen when the ThrottledClickListener base class invokes
 * its onThrottledClick hook; the clicked view is not used.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.DisplayActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Opens the display info screen.
 */
public class MainDisplayClickListener extends ThrottledClickListener {

    private final MainActivity activity;

    public MainDisplayClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // The explicit intent names DisplayActivity inside this app.
        activity.startActivity(new Intent(activity, DisplayActivity.class));
    }
}
