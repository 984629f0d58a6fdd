package app.ui.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selnoto.hardware.software.device.system.information.activity.activity.BatteryActivity;

/**
 * BroadcastReceiver that refreshes the battery info of the enclosing
 * BatteryActivity whenever a broadcast arrives.
 */
public class BatteryReceiver extends BroadcastReceiver {

    private final BatteryActivity activity;

    /**
     * The receiver keeps a reference to the activity for as long as it stays registered.
     */
    public BatteryReceiver(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // Runs for any broadcast delivered; the intent and its extras are not passed on.
        activity.updateBatteryInfo();
    }
}
