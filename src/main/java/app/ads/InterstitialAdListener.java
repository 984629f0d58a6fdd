/*
 * Forwards the ad SDK's interstitial events to one InterstitialAdCallback and logs each under the
 * manager's log tag. The manager is used only for that tag.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Passes the interstitial's events on to the callback given to loadInterstitial: a failed load
 * to onAdFailed, a closed ad to onAdClosed and a loaded ad, ready to be shown, to onAdShown.
 */
public final class InterstitialAdListener extends AdListener {
    public final InterstitialAdManager manager;
    public final InterstitialAdManager.InterstitialAdCallback callback;

    public InterstitialAdListener(InterstitialAdManager manager,
                                  InterstitialAdManager.InterstitialAdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is only logged. The callback gets no code, so callers cannot tell kinds
        // of failure apart.
        Log.i(manager.logTag, "onAdFailedToLoad: Interstitial, Ad failed to load : " + errorCode);
        callback.onAdFailed();
    }

    @Override
    public void onAdClosed() {
        Log.i(manager.logTag, "onAdClosed: Interstitial");
        callback.onAdClosed();
    }

    @Override
    public void onAdLoaded() {
        Log.i(manager.logTag, "onAdLoaded: Interstitial");
        // No show call is made here. Showing the loaded ad is left to whoever handles onAdShown.
        callback.onAdShown();
    }
}
