package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.BatteryActivity;

/**
 * Click listener on the Battery screen that does nothing.
 */
public class BatteryNoopListener implements View.OnClickListener {

    private final BatteryActivity activity;

    public BatteryNoopListener(BatteryActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing; the click is consumed without effect.
     */
    @Override
    public void onClick(View v) {
        // No operation
    }
}
