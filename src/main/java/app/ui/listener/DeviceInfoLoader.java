/*
 * Runnable that, each time it runs, calls DeviceInfoActivity.refreshUptime for the activity it was
 * built with.
 */
package app.ui.listener;

import com.selnoto.hardware.software.device.system.information.activity.activity.DeviceInfoActivity;

public class DeviceInfoLoader implements Runnable {
    public final DeviceInfoActivity activity;

    public DeviceInfoLoader(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DeviceInfoActivity.refreshUptime(activity);
    }
}
