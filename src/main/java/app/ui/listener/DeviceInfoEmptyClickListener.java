/*
 * Click listener for the device-info screen whose onClick has an empty body, so a click reaches no
 * other code; the activity is only stored.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.DeviceInfoActivity;

public class DeviceInfoEmptyClickListener implements View.OnClickListener {
    public final DeviceInfoActivity activity;

    public DeviceInfoEmptyClickListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Empty click - does nothing
    }
}
