// Stand-in for Google Mobile Ads (play-services-ads, not served), not the real library: a native
// ad loader that never loads an ad and calls no listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private AdLoader() {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public static class Builder {

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            // The listener is dropped here, while the library's Builder keeps it and calls it once
            // a native ad loads.
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
