/*
 * Listens to the app-wide interstitial ad shown over the splash screen. When the ad is closed, it
 * resets the shared ad state held by the application singleton, starts loading a new ad and moves
 * to the home screen. Whether an ad loaded or failed is only logged.
 */
package app.splash.listeners;

import android.content.Intent;
import android.util.Log;

import com.selnoto.hardware.software.device.system.information.activity.activity.CpuHardwareInfoApplication;
import com.selnoto.hardware.software.device.system.information.activity.activity.app_start.SplashActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.app_start.SplashHomeActivity;
import com.google.android.gms.ads.AdListener;

public class SplashAdListener extends AdListener {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Drop the shown ad, load a fresh one and move on to the home screen, closing the splash.
        CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(null);
        // The listener is detached from the old ad before the ad reference is cleared.
        CpuHardwareInfoApplication.getInstance().interstitialAd = null;
        CpuHardwareInfoApplication.getInstance().adRequest = null;
        // A new load starts only after both the ad and the request are cleared.
        CpuHardwareInfoApplication.getInstance().loadInterstitialAd();
        this.activity.startActivity(new Intent(this.activity, SplashHomeActivity.class));
        // Finishing removes the splash from the back stack, so pressing Back on the home screen
        // does not return to it.
        this.activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Only the event is logged here, not the error code.
        Log.e(this.activity.logTag, "onAdFailedToLoad: ");

    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e(this.activity.logTag, "onAdLoaded: ");
    }
}
