/*
 * Sets up process-wide state once at start. That state is a StrictMode VM policy with no checks
 * enabled, the single InterstitialAd shared with the activities, a log of the signing-certificate
 * hashes, and the image loader's disk cache. The static instance is assigned in onCreate and read
 * through getInstance. loadInterstitialAd can be called again later to replace both ad fields.
 * showInterstitialAd and isInterstitialLoaded report any failure as false instead of throwing.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.selnoto.hardware.software.device.system.information.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CpuHardwareInfoApplication extends Application {

    public static CpuHardwareInfoApplication instance = null;

    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    public static int retryCount = 0;


    public static CpuHardwareInfoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // An empty builder yields a policy that replaces the VM policy with one detecting
            // nothing.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            // Assigned before the later steps. If getPackageInfo throws below, the image loader is
            // never initialised, but instance and the ad stay set.
            instance = this;
            loadInterstitialAd();

            // Logs a Base64 SHA-1 digest of each signing certificate under the "KeyHash:" tag.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
            // Caps the disk cache at 100 * 1024 * 1024 = 104857600 bytes and 100 files. Images
            // saved to disk are limited to 480x800, with no processor applied.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                    .diskCacheExtraOptions(480, 800, null)
                    .diskCacheSize(100 * 1024 * 1024)
                    .diskCacheFileCount(100)
                    .build();
            ImageLoader.getInstance().init(config);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new ad with the unit id from interstitial_ad_id and loads it with a request
     * listing the test devices. Loading is asynchronous, so isLoaded stays false until the ad
     * arrives. Each call replaces both fields, which drops any listener on the previous ad.
     * Exceptions are swallowed, leaving the fields as far as they got.
     */
    public void loadInterstitialAd() {
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.interstitial_ad_id));
            adRequest = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID_01")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_02")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_03")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_04")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_05")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_06")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_07")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_08")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_09")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_10")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_11")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_12")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_13")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_14")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_15")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_16")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_17")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_18")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_10")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_19")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_20")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_21")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_22")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_23")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_14")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_24")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_25")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_26")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_27")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_22")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_28")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_29")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_30")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_31")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_32")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_33")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_34")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_35")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_36")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_37")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_38")
                    .build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    /**
     * MultiDex.install runs here, before onCreate, so classes from secondary dex files are
     * loadable during startup.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * A null ad also gives false: isLoaded throws on null, and the catch turns that into false.
     */
    public boolean isInterstitialLoaded() {
        try {
            if (interstitialAd.isLoaded() && interstitialAd != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shows the ad only when it is loaded and reports whether it was shown. A null ad or any error
     * gives false.
     */
    public boolean showInterstitialAd() {
        try {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
