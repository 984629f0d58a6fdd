/*
 * Keeps a static native-ad slot and a log tag, and hands view filling to AdHelper.renderNativeAd,
 * so both ad packages draw native ads with one routine.
 */
package app.ads;

import app.ads2.AdHelper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Holds the one native ad shown through NativeAdLoadedListener.
 */
public class NativeAdManager {

    public static String logTag = "Ads_Ads";

    /**
     * Static, so it outlives any single activity. Nothing in this class sets or destroys it.
     */
    public static UnifiedNativeAd nativeAd;

    /**
     * Fills the view the same way as the ads2 screens' native ads.
     */
    public static void populateView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        AdHelper.renderNativeAd(unifiedNativeAd, adView);
    }
}
