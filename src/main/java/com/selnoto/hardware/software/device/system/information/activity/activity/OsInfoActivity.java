/*
 * Fills a screen with operating system and build details, read once during creation from Build,
 * Build.VERSION and Java system properties. onCreate inflates the layout, initViews finds the
 * views and wires listeners, then populateBuildInfo writes each value. The more-app button and its
 * interstitial check share the ad and request held on the CpuHardwareInfoApplication singleton.
 * onResume toggles the share button and rechecks the ad while showAdOnResume is true.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listener.AppUtils;
import app.ui.listener.OsInfoAdButtonListener;
import app.ui.listener.OsInfoAdListener;
import app.ui.listener.OsInfoEmptyClickListener;
import app.ui.listener.OsInfoFinishListener;
import app.ui.listener.OsInfoRefreshListener;

import com.selnoto.hardware.software.device.system.information.R;

import java.text.SimpleDateFormat;

public class OsInfoActivity extends AppCompatActivity {

    public TextView osNameText, osVersionText, sdkText;
    public TextView bootloaderText, kernelText, kernelVersionText, vmVersionText;
    public TextView buildIdText, buildFingerprintText, buildTimeText, securityPatchText;
    public ImageView backButton, moreAppButton, blastButton;

    public ImageView shareButton;
    /**
     * Set to this in initViews and used by shareApp for resources, package name and starting the
     * chooser.
     */
    public Activity activity;

    public Boolean showAdOnResume = true;


    private void initViews() {

        osNameText = findViewById(R.id.tvOsName);
        osVersionText = findViewById(R.id.tvOsVersion);
        sdkText = findViewById(R.id.mtvSDK);
        bootloaderText = findViewById(R.id.mtvBootLoader);

        kernelText = findViewById(R.id.tvKernel);
        kernelVersionText = findViewById(R.id.tvKernelVersion);
        vmVersionText = findViewById(R.id.tvVM);

        buildIdText = findViewById(R.id.tvBuild);
        buildFingerprintText = findViewById(R.id.tvBuildFingerprint);
        buildTimeText = findViewById(R.id.tvBuildTime);
        securityPatchText = findViewById(R.id.tvPatch);

        backButton = findViewById(R.id.ivOSBack);
        backButton.setOnClickListener(new OsInfoFinishListener(this));

        activity = this;
        shareButton = findViewById(R.id.iv_share);
        shareButton.setOnClickListener(new OsInfoRefreshListener(this));

        // The more-app button is only wired on this branch, the same condition onResume checks
        // before calling refreshMoreAppAd.
        if (AppUtils.isAdsRemoved(getApplicationContext())) {
            setupMoreApp();
        }


        // Runs after every text view it writes to has been found.
        populateBuildInfo();
    }

    private void setupMoreApp() {
        moreAppButton=findViewById(R.id.iv_more_app);
        blastButton = findViewById(R.id.iv_blast);
        // This listener is replaced by the one set at the end of this method.
        moreAppButton.setOnClickListener(new OsInfoEmptyClickListener(this));
        moreAppButton.setVisibility(View.GONE);
        moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);
        AnimationDrawable frameAnimation = (AnimationDrawable) moreAppButton.getBackground();
        frameAnimation.start();
        refreshMoreAppAd();
        moreAppButton.setOnClickListener(new OsInfoAdButtonListener(this));

    }

    public void refreshMoreAppAd() {
        try {
            // When the shared interstitial is null, nothing happens and the button stays hidden.
            if (CpuHardwareInfoApplication.getInstance().interstitialAd != null) {
                if (CpuHardwareInfoApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("if", "if");
                    moreAppButton.setVisibility(View.VISIBLE);

                } else {
                    // A not-yet-loaded ad is discarded, with its listener detached and the shared
                    // ad and request cleared, before a new one is requested.
                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(null);
                    CpuHardwareInfoApplication.getInstance().interstitialAd = null;
                    CpuHardwareInfoApplication.getInstance().adRequest = null;
                    CpuHardwareInfoApplication.getInstance().loadInterstitialAd();
                    // Relies on loadInterstitialAd having assigned a new interstitialAd; any
                    // exception, including from that step, is caught and printed.
                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new OsInfoAdListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateBuildInfo() {
        String[] versionNames = {"ANDROID BASE", "ANDROID BASE 1.1", "CUPCAKE", "DONUT", "ECLAIR", "ECLAIR_0_1", "ECLAIR_MR1", "FROYO", "GINGERBREAD", "GINGERBREAD_MR1", "HONEYCOMB", "HONEYCOMB_MR1", "HONEYCOMB_MR2", "ICE_CREAM_SANDWICH", "ICE_CREAM_SANDWICH_MR1", "JELLY_BEAN", "JELLY_BEAN", "JELLY_BEAN", "KITKAT", "KITKAT", "LOLLIPOOP", "LOLLIPOOP_MR1", "MARSHMALLOW", "NOUGAT", "NOUGAT", "OREO", "OREO", "ANDROID P"};
        // Names are indexed by SDK level minus one, so SDK 1 maps to the first entry and SDK 28 to
        // the last.
        int nameIndex = Build.VERSION.SDK_INT - 1;
        // The name list only reaches Android P
        if (nameIndex < versionNames.length) {
            // For higher SDK levels the index is out of range, no name is set and the view is left
            // as it is.
            osNameText.setText(versionNames[nameIndex]);
        }
        osVersionText.setText(Build.VERSION.RELEASE);
        // Converted to a String because TextView.setText with an int would look it up as a
        // resource id.
        sdkText.setText(Build.VERSION.SDK_INT + "");
        bootloaderText.setText(Build.BOOTLOADER);
        // These are Java system properties of the running VM, not Build fields.
        kernelText.setText(System.getProperty("os.name"));
        kernelVersionText.setText(System.getProperty("os.version"));
        vmVersionText.setText(System.getProperty("java.vm.version"));
        buildIdText.setText(Build.ID);
        buildFingerprintText.setText(Build.FINGERPRINT);
        // Build.TIME is milliseconds since the epoch, rendered in the default time zone and locale
        // with the month spelled out and a 12-hour clock.
        buildTimeText.setText(new SimpleDateFormat("MMMM d, yyyy 'at' h:mm a").format(Build.TIME));
        securityPatchText.setText(Build.VERSION.SECURITY_PATCH);
    }


    public void shareApp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            String shareMessage = "Download this amazing " + activity.getString(R.string.app_name).toLowerCase() + " app from play store" + "\n\n\n";
            // The shared text is the lowercase app name plus a Play Store link built from this
            // package name.
            sendIntent.putExtra(Intent.EXTRA_TEXT, (shareMessage + "https://play.google.com/store/apps/details?id=" + activity.getPackageName()) + "\n\n");
            activity.startActivity(Intent.createChooser(sendIntent, "choose one"));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, since its findViewById calls read from it.
        setContentView(R.layout.activity_os_info);
        initViews();
    }


    @Override
    public void onResume() {
        super.onResume();


        // Runs on every resume: the share button is hidden when AppUtils reports ads removed, and
        // the interstitial is rechecked while showAdOnResume is true.
        if (AppUtils.isAdsRemoved(OsInfoActivity.this)) {
            shareButton.setVisibility(View.GONE);

            if (showAdOnResume) {
                refreshMoreAppAd();
            }
        } else {
            shareButton.setVisibility(View.VISIBLE);

        }




    }

}
