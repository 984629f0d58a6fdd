// Stand-in for Google Mobile Ads (play-services-ads, not served), not the real library: ads are
// never filled and no listener is ever called. Listeners override what they need.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Only three callbacks are kept; the library's AdListener also has onAdOpened and onAdClicked.
     */
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
