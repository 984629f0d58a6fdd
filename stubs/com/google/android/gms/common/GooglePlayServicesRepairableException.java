// Stand-in for Google Play services (not served), not the real library: the error for Play
// services that the user could repair; this stand-in never throws it.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    public GooglePlayServicesRepairableException(String message) {
        // Only a message is taken here, while the library's constructor also takes a status code
        // and a repair Intent.
        super(message);
    }
}
