/*
 * Click listener that closes the device-info screen by calling finish on the activity given to the
 * constructor.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.DeviceInfoActivity;

public class DeviceInfoFinishListener implements View.OnClickListener {
    public final DeviceInfoActivity activity;

    public DeviceInfoFinishListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
