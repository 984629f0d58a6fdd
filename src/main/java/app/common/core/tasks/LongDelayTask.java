/*
 * A Runnable that SplashActivity runs after a long delay to end the splash screen, either through
 * the interstitial or directly.
 */
package app.common.core.tasks;

import com.example.appcenter.app_start.SplashActivity;
import com.example.appcenter.app_start.SplashHomeActivity;

/**
 * Runs after the long delay given to the interstitial: a loaded ad is shown (the activity's
 * onAdClosed opens the next screen), otherwise the next screen opens at once.
 */
public class LongDelayTask implements Runnable {

    public final SplashActivity activity;

    public LongDelayTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // show is called only when isAdCallFinished reports true, so this task never shows the
        // interstitial before that flag is set.
        if (SplashActivity.isAdCallFinished(this.activity)) {
            SplashActivity.getInterstitialAd(this.activity).show();
        } else {
            this.activity.openActivity(SplashHomeActivity.class);
        }
    }
}
