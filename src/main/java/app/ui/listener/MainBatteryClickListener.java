/*
 * Starts BatteryActivity from the main screen when the ThrottledClickListener base class invokes
 * its onThrottledClick hook; the clicked view is not used.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.BatteryActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Opens the battery info screen.
 */
public class MainBatteryClickListener extends ThrottledClickListener {

    private final MainActivity activity;

    public MainBatteryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // The intent is explicit, naming BatteryActivity within this app.
        activity.startActivity(new Intent(activity, BatteryActivity.class));
    }
}
