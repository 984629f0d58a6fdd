// Stand-in for Google Mobile Ads (play-services-ads, not served), not the real library: a request
// that carries nothing, since no ad is ever loaded.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            // The id is ignored here, while the library marks that device to receive test ads.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
