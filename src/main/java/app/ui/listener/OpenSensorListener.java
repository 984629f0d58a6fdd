/*
 * Throttled click listener that starts SensorActivity with an explicit Intent built from the main
 * screen. The base class drops any click 1000 ms or less after the previous one, ignored clicks
 * included.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.SensorActivity;

/**
 * Opens SensorActivity from MainActivity.
 */
public class OpenSensorListener extends ThrottledClickListener {
    public final MainActivity activity;

    public OpenSensorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        activity.startActivity(new Intent(activity, SensorActivity.class));
    }
}
