/*
 * Forwards any click on the Battery screen to the activity's shareApp; the clicked view is ignored
 * and the activity is held only for this call.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.BatteryActivity;

/**
 * Runs the share action on the Battery screen.
 */
public class BatteryClickListener implements View.OnClickListener {

    private final BatteryActivity activity;

    public BatteryClickListener(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareApp();
    }
}
