/*
 * Loads native ads with an AdLoader and fills a UnifiedNativeAdView from a loaded ad. loadNativeAd
 * wires the loader with the native ad unit id from resources, NativeAdListener for success and
 * AdFailedListener for failure, then sends the shared plain request. Rendering happens later, on
 * the listener's path. renderNativeAd fills only the headline asset before it registers the ad
 * with the view.
 */
package app.ads2;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AdRequestFactory;

import com.example.appcenter.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Native ads of the ads2 screens. Only one native ad is kept app-wide (see NativeAdListener).
 */
public class AdHelper {

    public static final String TAG = "Ads_Ads";

    /**
     * A static slot of its own, separate from NativeAdManager.nativeAd.
     */
    public static UnifiedNativeAd nativeAd;

    /**
     * Requests a native ad; once loaded, NativeAdListener puts it into container.
     */
    public static void loadNativeAd(Activity activity, FrameLayout container) {
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.native_ad_id))
                .forUnifiedNativeAd(new NativeAdListener(activity, container))
                .withAdListener(new AdFailedListener())
                .build();
        adLoader.loadAd(AdRequestFactory.buildRequest());
    }

    /**
     * Shows the ad's headline in the ad view, registers the ad with the view and follows the
     * ad's video, if it has one.
     */
    public static void renderNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        headlineView.setText(nativeAd.getHeadline());
        // Registering the headline view before setNativeAd lets the ad view treat it as the
        // headline asset once the ad is attached.
        adView.setHeadlineView(headlineView);

        adView.setNativeAd(nativeAd);

        VideoController videoController = nativeAd.getVideoController();
        // Video callbacks are set only for ads with video content; an image-only ad gets none.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoEndListener());
        }
    }
}
