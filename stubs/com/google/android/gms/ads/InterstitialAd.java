// Stand-in for Google Mobile Ads (play-services-ads, not served), not the real library: an
// interstitial that never loads, so isLoaded stays false and show does nothing; no listener is
// called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        // Always false here, while the library returns true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
