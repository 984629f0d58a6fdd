/*
 * Runnable that moves the splash activity it holds on to its next screen through
 * SplashActivity.openNextScreenFor, the same call SplashRetryRunnable makes.
 */
package app.splash.listeners;

import com.selnoto.hardware.software.device.system.information.activity.activity.app_start.SplashActivity;

public class SplashStartRunnable implements Runnable {

    public final SplashActivity splashActivity;

    public SplashStartRunnable(SplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void run() {
        SplashActivity.openNextScreenFor(this.splashActivity);
    }
}
