/*
 * A Robolectric shadow of ApplicationPackageManager: it passes getPackageInfo through unchanged,
 * except that it adds one signature when signatures were asked for and none came back.
 */
package com.selnoto.hardware.software.device.system.information;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The host's part of an install: Robolectric leaves PackageInfo.signatures null, where a real
 * install always has the signing certificate that CpuHardwareInfoApplication.onCreate reads.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class SignedPackageManager extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        // Only a GET_SIGNATURES request with no signatures is altered, so every other lookup
        // behaves as in plain Robolectric.
        if ((flags & PackageManager.GET_SIGNATURES) != 0 && info.signatures == null) {
            // Signature(String) takes the certificate bytes as a hex string.
            info.signatures = new Signature[]{new Signature("30820122300d06092a864886f70d01010105")};
        }
        return info;
    }
}
