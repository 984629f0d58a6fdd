// Stand-in for Google Mobile Ads (play-services-ads, not served), not the real library: a banner
// view that stays empty; loadAd never fills it and calls no listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * These do nothing, while in the library they pause, resume and release the banner's view.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
