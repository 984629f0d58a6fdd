/*
 * Run once as a task, it starts MainActivity and then closes the splash screen.
 */
package app.ui.listener;

import android.content.Intent;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.app_start.SplashActivity;

/**
 * Navigates from the splash screen to the main activity.
 */
public class SplashRunnable implements Runnable {

    private final SplashActivity activity;

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing after the start removes the splash from the back stack, so Back from the main
        // screen does not return to it.
        activity.finish();
    }
}
