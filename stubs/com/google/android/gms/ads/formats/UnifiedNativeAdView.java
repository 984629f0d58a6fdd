// Stand-in for Google Mobile Ads (play-services-ads, not served), not the real library: the frame
// a native ad is laid out in; it stays empty since no ad is ever loaded.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView;
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        // The ad is only stored here, while the library binds it to the registered asset views and
        // tracks clicks and impressions.
        this.nativeAd = nativeAd;
    }
}
