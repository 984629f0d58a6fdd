/*
 * Lazily created singleton that builds interstitial ads and starts loading them. Each
 * loadInterstitial call creates a new InterstitialAd with the interstitial_ad_id string resource,
 * starts the load with a request from AdRequestFactory, and attaches an InterstitialAdListener
 * that passes events on to the caller's InterstitialAdCallback.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import app.ads2.AppState;

import com.example.appcenter.R;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {

    public String logTag = "Ads_Ads";

    public static InterstitialAdManager instance;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * The three outcomes reported back to the code that asked for the interstitial.
     */
    public interface InterstitialAdCallback {
        void onAdFailed();

        void onAdClosed();

        void onAdShown();
    }


    public InterstitialAd loadInterstitial(Context context,
                                           InterstitialAdCallback callback) {

        InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getString(R.string.interstitial_ad_id));
        interstitial.loadAd(AdRequestFactory.buildRequest());
        Log.i(logTag, "Load Apps: " + AppState.adsEnabled);

        interstitial.setAdListener(new InterstitialAdListener(this, callback));
        // The ad is returned without being shown; the caller holds the reference.
        return interstitial;
    }


}
