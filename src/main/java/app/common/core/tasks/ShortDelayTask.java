/*
 * A Runnable that SplashActivity runs after a short delay. It opens SplashHomeActivity with no ad
 * check.
 */
package app.common.core.tasks;

import com.example.appcenter.app_start.SplashActivity;
import com.example.appcenter.app_start.SplashHomeActivity;

/**
 * Runs after the short delay that follows a found purchase: ads are removed, so the next screen
 * opens without an ad.
 */
public class ShortDelayTask implements Runnable {

    public final SplashActivity activity;

    public ShortDelayTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The same openActivity path LongDelayTask takes when no ad is ready.
        this.activity.openActivity(SplashHomeActivity.class);
    }
}
