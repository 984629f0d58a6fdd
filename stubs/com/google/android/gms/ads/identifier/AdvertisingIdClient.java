// Stand-in for Google Play services (not served), not the real library: without Play services
// there is no advertising id, so asking for it always fails.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {

    /** Always throws: Play services (code 1, SERVICE_MISSING) is not there. */
    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        throw new GooglePlayServicesNotAvailableException(1);
    }

    public static final class Info {
        private final String id;

        private Info(String id) {
            // The library's Info also has isLimitAdTrackingEnabled, which this one lacks.
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
