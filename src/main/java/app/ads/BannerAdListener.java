/*
 * Listener for the banner held in BannerAdManager.bannerView: a failed load logs the error code
 * and requests a new ad at once, and a successful load makes the banner visible.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

public final class BannerAdListener
        extends AdListener
{
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i(BannerAdManager.getLogTag(), "onAdFailedToLoad: Banner, Ad failed to load : " + errorCode);
        // Load Again
        BannerAdManager.bannerView.loadAd(AdRequestFactory.buildRequest());
    }

    @Override
    public void onAdLoaded() {
        Log.i(BannerAdManager.getLogTag(), "onAdLoaded: Banner");
        BannerAdManager.bannerView.setVisibility(View.VISIBLE);
    }
}
