/*
 * Builds the ad request that every ad load shares, with no targeting or extras set.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;

/**
 * Every banner, interstitial and native ad is requested with a plain request.
 */
public final class AdRequestFactory {

    public static AdRequest buildRequest() {
        return new AdRequest.Builder().build();
    }
}
