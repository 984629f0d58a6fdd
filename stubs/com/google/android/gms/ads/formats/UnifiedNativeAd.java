// Stand-in for Google Mobile Ads (play-services-ads, not served), not the real library: a native
// ad is never loaded, so no instance is made and the listener is never called.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public abstract String getHeadline();

    public abstract VideoController getVideoController();

    public abstract void destroy();
}
