/*
 * Throttled click listener that starts CpuActivity with an explicit Intent built from the main
 * screen. The base class drops any click 1000 ms or less after the previous one, ignored clicks
 * included.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CpuActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Opens CpuActivity from MainActivity.
 */
public class OpenCpuListener extends ThrottledClickListener {
    public final MainActivity activity;

    public OpenCpuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        activity.startActivity(new Intent(activity, CpuActivity.class));
    }
}
