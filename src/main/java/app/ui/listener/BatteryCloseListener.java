/*
 * Closes the Battery screen on click by calling finish on the activity it was built with; the
 * clicked view is not consulted.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.BatteryActivity;

/**
 * Closes the Battery screen.
 */
public class BatteryCloseListener implements View.OnClickListener {

    private final BatteryActivity activity;

    public BatteryCloseListener(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
