/*
 * Handles a loaded unified native ad by making it the one stored in NativeAdManager.nativeAd and
 * destroying the ad stored before it. It then inflates layout_native_advance, fills it through
 * NativeAdManager.populateView and swaps it into the given container.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.example.appcenter.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class NativeAdLoadedListener
        implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
    /**
     * Cast to Activity when the ad arrives to get a layout inflater, so it must be an Activity.
     */
    public final Context context;
    public final FrameLayout container;

    public NativeAdLoadedListener(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        Log.i(NativeAdManager.logTag, "onUnifiedNativeAdLoaded: UnifiedNativeAd");

        if (NativeAdManager.nativeAd != null) {
            NativeAdManager.nativeAd.destroy();
        }

        NativeAdManager.nativeAd = unifiedNativeAd;

        @SuppressLint("InflateParams")
        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context)
                .getLayoutInflater()
                .inflate(R.layout.layout_native_advance, null);

        NativeAdManager.populateView(unifiedNativeAd, adView);

        // Clearing the container first means it only ever holds the view of the latest ad.
        container.removeAllViews();
        container.addView(adView);
    }
}
