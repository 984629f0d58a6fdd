/*
 * Keeps one AdView in a static field that BannerAdListener also reads. loadBanner stores the view,
 * attaches the listener and starts a request; until it has run, the pause, resume and destroy
 * helpers do nothing.
 */
package app.ads;

import com.google.android.gms.ads.AdView;

public class BannerAdManager {

    public static String logTag = "Ads_Ads";
    public static AdView bannerView;

    public static String getLogTag() {
        return logTag;
    }

    public static void destroyBanner() {
        if (bannerView != null) bannerView.destroy();
    }
    public static void pauseBanner() {
        if (bannerView != null) bannerView.pause();
    }
    public static void resumeBanner() {
        if (bannerView != null) bannerView.resume();
    }

    public static void loadBanner(AdView adView) {

        bannerView = adView;
        bannerView.setAdListener(new BannerAdListener());
        bannerView.loadAd(AdRequestFactory.buildRequest());
    }

}
