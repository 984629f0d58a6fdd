/*
 * Fills a device-information screen from Build constants, the telephony service and resources, and
 * keeps a system-uptime label ticking. onCreate sets the layout, bindViews wires views, listeners,
 * the telephony service and the handler, and populateDeviceInfo writes the values. Phone IDs wait
 * on READ_PHONE_STATE, and a grant reported to onRequestPermissionsResult re-runs the whole
 * population. onResume switches the share button and ad path on AppUtils.isAdsRemoved, then starts
 * updateUptime, which posts a DeviceInfoLoader through the shared handler until onPause removes
 * the pending one. Static wrappers give listener classes access to private methods and the ad
 * buttons.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ui.listener.AppUtils;
import app.ui.listener.DeviceInfoAdButtonListener;
import app.ui.listener.DeviceInfoAdListener;
import app.ui.listener.DeviceInfoEmptyClickListener;
import app.ui.listener.DeviceInfoFinishListener;
import app.ui.listener.DeviceInfoLoader;
import app.ui.listener.DeviceInfoRefreshListener;

import com.selnoto.hardware.software.device.system.information.R;

import java.util.concurrent.TimeUnit;

/**
 * Screen listing Build fields and phone IDs, plus a system uptime that ticks once a second while
 * resumed. The ad refresh runs only when AppUtils.isAdsRemoved returns true; the uptime loop
 * always runs.
 */
public class DeviceInfoActivity extends AppCompatActivity {


    public TextView manufactureView;
    public TextView boardView;
    public TextView modelView;
    public TextView buildIdView;
    public TextView hostIdView;
    public TextView localeView;
    public TextView fingerprintView;
    public TextView imeiView;
    public TextView bootloaderView;
    public TextView buildNumberView;
    public TextView basebandView;
    public TextView uptimeView;
    public TextView serialView;
    public TextView versionView;
    public TextView tagView;

    public TextView deviceView;

    /**
     * Set in bindViews, so populateDeviceInfo must not run before bindViews.
     */
    public TelephonyManager telephonyManager;
    /**
     * Holds the tick posted by the latest updateUptime call so onPause can remove it.
     */
    public Runnable uptimeRunnable;
    /**
     * Starts true and is checked in onResume before refreshAd is called.
     */
    public Boolean showAds = true;
    /**
     * Created at the end of bindViews on the thread running onCreate; updateUptime posts its ticks
     * here.
     */
    public Handler handler;

    public ImageView shareButton;
    public ImageView backButton;
    public Activity activity;
    public ImageView moreAppButton;
    public ImageView blastButton;

    // Accessors used by the listener classes
    public static void shareApp(DeviceInfoActivity activity) {
        activity.shareApp();
    }

    /**
     * Lets a listener trigger an immediate uptime update, which also posts another delayed tick.
     */
    public static void refreshUptime(DeviceInfoActivity activity) {
        activity.updateUptime();
    }

    public static ImageView getMoreAppButton(DeviceInfoActivity activity) {
        return activity.moreAppButton;
    }

    public static ImageView getBlastButton(DeviceInfoActivity activity) {
        return activity.blastButton;
    }

    public static void refreshAd(DeviceInfoActivity activity) {
        activity.refreshAd();
    }


    /**
     * Cuts the build ID out of the fingerprint. With a fingerprint
     * "brand/product/device:9/ABC1/123:user/release-keys" and release "9", version is "9/", the
     * first substring gives "9/ABC1/123:user/release-keys", the replace gives
     * "ABC1/123:user/release-keys", and the last substring gives "ABC1".
     */
    public static String getOSBuildNumber() {
        // Get the Android OS build ID string
        String buildNumber = Build.FINGERPRINT;
        // Get the OS version string to trim it from the front of the buildString
        String version = Build.VERSION.RELEASE + "/"; // example '2.3.3/' or '4.2.2/'
        try {
            // If the release string is not found, indexOf returns -1 and substring throws, so the
            // unmodified fingerprint is returned.
            buildNumber = buildNumber.substring(buildNumber.indexOf(version));
            // trim off the beginning part including "xx.xx.xx/"
            buildNumber = buildNumber.replace(version, "");
            // trim off the end part after the next slash '/'
            buildNumber = buildNumber.substring(0, buildNumber.indexOf("/"));
        } catch (Exception e) {
            // A failure in a later step returns whatever trimming had already happened.
            Log.e("getOSBuildNumber", "Exception while parsing - " + e.getMessage());
        }
        return buildNumber;
    }


    /**
     * Must run after setContentView, since every findViewById here reads that layout.
     */
    private void bindViews() {
        manufactureView = findViewById(R.id.tvManufacture);
        boardView = findViewById(R.id.tvBoard);
        modelView = findViewById(R.id.tvModel);
        buildIdView = findViewById(R.id.tvBuildId);
        hostIdView = findViewById(R.id.tvHostId);
        localeView = findViewById(R.id.tvCountaryLocale);
        fingerprintView = findViewById(R.id.tvFingerprint);
        imeiView = findViewById(R.id.tvIMEI);
        bootloaderView = findViewById(R.id.tvBootloader);
        buildNumberView = findViewById(R.id.tvBuildNumber);
        basebandView = findViewById(R.id.tvBaseband);
        uptimeView = findViewById(R.id.tvSystemUptime);
        serialView = findViewById(R.id.tvSerial);
        versionView = findViewById(R.id.tvVersion);
        tagView = findViewById(R.id.tvTag);
        deviceView = findViewById(R.id.tvDevice);
        // shareApp reads this field, so sharing only works after this assignment.
        activity = this;
        shareButton = findViewById(R.id.iv_share);
        shareButton.setOnClickListener(new DeviceInfoRefreshListener(this));
        backButton = findViewById(R.id.ivDeviceBack);
        backButton.setOnClickListener(new DeviceInfoFinishListener(this));
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The ad buttons are only looked up here, so getMoreAppButton and getBlastButton return
        // null when this check is false.
        if (AppUtils.isAdsRemoved(getApplicationContext())) {
            setupMoreAppButton();
        }
        handler = new Handler();
    }

    /**
     * Hides the button, starts its background animation, then lets refreshAd show it if an
     * interstitial is already loaded; the last listener set replaces the first.
     */
    private void setupMoreAppButton() {

        moreAppButton = findViewById(R.id.iv_more_app);
        blastButton = findViewById(R.id.iv_blast);
        moreAppButton.setOnClickListener(new DeviceInfoEmptyClickListener(this));
        moreAppButton.setVisibility(View.GONE);
        moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);
        // The cast needs the background resource to be an animation list, otherwise it throws
        // ClassCastException.
        AnimationDrawable animation = (AnimationDrawable) moreAppButton.getBackground();
        animation.start();
        refreshAd();
        moreAppButton.setOnClickListener(new DeviceInfoAdButtonListener(this));

    }

    /**
     * Reads the application-wide interstitial: nothing happens when there is none, a loaded ad
     * makes the button visible, and an unloaded one is replaced by a fresh load with this screen's
     * listener. Any exception is printed and swallowed.
     */
    private void refreshAd() {
        try {
            if (CpuHardwareInfoApplication.getInstance().interstitialAd != null) {
                if (CpuHardwareInfoApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("if", "if");
                    moreAppButton.setVisibility(View.VISIBLE);
                } else {
                    // Detaching the listener first stops the discarded ad from calling back into a
                    // listener.
                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(null);
                    CpuHardwareInfoApplication.getInstance().interstitialAd = null;
                    CpuHardwareInfoApplication.getInstance().adRequest = null;
                    CpuHardwareInfoApplication.getInstance().loadInterstitialAd();
                    CpuHardwareInfoApplication.getInstance().interstitialAd
                            .setAdListener(new DeviceInfoAdListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes every info field; it runs again from onRequestPermissionsResult after a grant,
     * rewriting all values.
     */
    @SuppressLint("NewApi")
    private void populateDeviceInfo() {
        manufactureView.setText(Build.MANUFACTURER);
        boardView.setText(Build.BOARD);
        modelView.setText(Build.MODEL);
        buildIdView.setText(Build.ID);
        hostIdView.setText(Build.HOST);
        // Concatenation gives the Locale's toString form, such as "en_US".
        localeView.setText("" + getResources().getConfiguration().locale);
        fingerprintView.setText(Build.FINGERPRINT);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 101 must match the case in onRequestPermissionsResult; until the result
            // arrives, imeiView keeps its layout text.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 101);
        } else {
            // Reads SIM slots 0 and 1, one per line. This overload needs API 23, which the NewApi
            // suppression hides from lint. From API 29 it throws for apps without the privileged
            // phone-state permission, and "-" is shown.
            try {
                imeiView.setText(telephonyManager.getDeviceId(0) + "\n" + telephonyManager.getDeviceId(1));
            } catch (SecurityException e) {
                imeiView.setText("-");
            }
        }

        bootloaderView.setText(Build.BOOTLOADER);
        buildNumberView.setText(Build.ID);
        // getRadioVersion can return null, which TextView shows as empty text.
        basebandView.setText(Build.getRadioVersion());
        serialView.setText(Build.SERIAL);
        versionView.setText(Build.VERSION.RELEASE);
        tagView.setText(Build.TAGS);
        deviceView.setText(Build.DEVICE);

    }

    /**
     * Builds a plain-text send intent whose subject is the app name and whose body has the
     * lowercased name and a store link for this package, then opens a chooser. Failures, such as
     * no app to receive it, are printed and swallowed.
     */
    private void shareApp() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            String sAux = "Download this amazing " + activity.getString(R.string.app_name).toLowerCase() + " app from play store\n\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n";
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            activity.startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Formats time since boot, including deep sleep, as hours:minutes:seconds without wrapping
     * hours into days. For 90,061,000 ms: 25 hours, 1501 - 1500 = 1 minute, 90061 - 90060 = 1
     * second, giving "25:01:01"; %02d pads but never truncates, so 100 or more hours show three
     * digits.
     */
    private void updateUptime() {

        long uptimeMillis = SystemClock.elapsedRealtime();
        String hms = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(uptimeMillis),
                TimeUnit.MILLISECONDS.toMinutes(uptimeMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(uptimeMillis)),
                TimeUnit.MILLISECONDS.toSeconds(uptimeMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(uptimeMillis))
        );
        uptimeView.setText(hms);
        // Re-runs this update once per second
        uptimeRunnable = new DeviceInfoLoader(this);
        // Each call posts exactly one further tick and overwrites uptimeRunnable with it.
        handler.postDelayed(uptimeRunnable, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks up views; the uptime tick starts in
        // onResume, not here.
        setContentView(R.layout.activity_device_info);
        bindViews();
        populateDeviceInfo();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending tick ends the chain until onResume calls updateUptime again.
        handler.removeCallbacks(uptimeRunnable);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                // An empty result array, as when the request is cancelled, falls into the denial
                // branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    populateDeviceInfo();
                } else {
                    imeiView.setText("No permission for read phone state");
                }
                break;
        }
        // Only code 101 is handled here; every code still reaches the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Ads-removed hides sharing and may refresh the ad; otherwise sharing is shown and no ad
        // refresh happens.
        if (AppUtils.isAdsRemoved(this)) {
            shareButton.setVisibility(View.GONE);
            if (showAds) {
                refreshAd();
            }

        } else {
            shareButton.setVisibility(View.VISIBLE);

        }
        // Restarts the tick chain on each resume, after onPause removed the previous one.
        updateUptime();
    }

    /**
     * Peels whole days, hours, minutes and seconds off in turn; leftover milliseconds are dropped.
     * 90,061,500 ms gives "1 Days 1 Hours 1 Minutes 1 Seconds", and 0 gives all zeros, while
     * negative input throws.
     */
    public static String formatDuration(long durationInMillis) {

        if (durationInMillis < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        long days = TimeUnit.MILLISECONDS.toDays(durationInMillis);
        durationInMillis -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(durationInMillis);
        durationInMillis -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis);
        durationInMillis -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMillis);

        StringBuilder sb = new StringBuilder(64);
        sb.append(days);
        sb.append(" Days ");
        sb.append(hours);
        sb.append(" Hours ");
        sb.append(minutes);
        sb.append(" Minutes ");
        sb.append(seconds);
        sb.append(" Seconds");

        return sb.toString();
    }
}
