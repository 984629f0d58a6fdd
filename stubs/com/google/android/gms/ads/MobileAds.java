// Stand-in for Google Mobile Ads (play-services-ads, not served), not the real library: there is
// no ad service to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * This does nothing, while the library starts the ads SDK here.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
