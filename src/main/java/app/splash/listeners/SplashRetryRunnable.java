/*
 * Runnable that, when run, calls SplashActivity.openNextScreenFor on the activity it was built
 * with and does nothing else.
 */
package app.splash.listeners;

import com.selnoto.hardware.software.device.system.information.activity.activity.app_start.SplashActivity;

public class SplashRetryRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashRetryRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.openNextScreenFor(this.activity);
    }
}
