/*
 * Click listener that passes each click to DeviceInfoActivity.shareApp with its activity; nothing
 * on the screen is reloaded here.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.DeviceInfoActivity;

public class DeviceInfoRefreshListener implements View.OnClickListener {
    public final DeviceInfoActivity activity;

    public DeviceInfoRefreshListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DeviceInfoActivity.shareApp(activity);
    }
}
