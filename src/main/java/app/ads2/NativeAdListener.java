/*
 * Native ad load callback that keeps the newest ad in the static AdHelper.nativeAd and shows it in
 * a given container. It destroys the ad held before, inflates the native ad layout from the
 * context's activity, lets AdHelper.renderNativeAd fill it, and replaces the container's views
 * with it.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.example.appcenter.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Context context;
    public final FrameLayout container;

    public NativeAdListener(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }



    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

        // Destroying the old ad first leaves only one native ad held in AdHelper at a time.
        if (AdHelper.nativeAd != null) {
            AdHelper.nativeAd.destroy();
        }
        AdHelper.nativeAd = unifiedNativeAd;

        // The context must be an Activity, otherwise this cast throws ClassCastException.
        UnifiedNativeAdView adView =
                (UnifiedNativeAdView)
                        ((Activity) context).getLayoutInflater().inflate(R.layout.view_banner_size_native_ad, null);

        AdHelper.renderNativeAd(unifiedNativeAd, adView);
        // Clearing the container first means it only ever shows the latest ad.
        container.removeAllViews();
        container.addView(adView);

    }
}
