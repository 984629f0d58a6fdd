/*
 * Shows a table of device capabilities: on creation it binds the layout's text views, asks the
 * PackageManager about each system feature and writes Supported or Not Supported into the matching
 * view. Header icons get listener objects from app.ui.listener, and those reach back into the
 * activity through the public static entry points to share the app or refresh the more-apps icon.
 * The more-apps icon and its animation are set up only when AppUtils.isAdsRemoved is true at
 * creation. onResume checks that flag again each time the screen returns, to choose between the
 * share icon and the interstitial-backed more-apps icon.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnoto.hardware.software.device.system.information.R;

import app.ui.listener.AppUtils;
import app.ui.listener.FeatureActionClickListener;
import app.ui.listener.FeatureCloseClickListener;
import app.ui.listener.FeatureFailAdListener;
import app.ui.listener.FeatureNoOpClickListener;
import app.ui.listener.FeatureStartClickListener;

public class FeatureActivity extends AppCompatActivity {

    /**
     * Result labels filled by updateFeatureSupport, one per queried system feature; initViews
     * assigns all of them before that method reads them.
     */
    public TextView bluetoothLeText, gpsText,
            locationText, camFlashText,
            frontCamText, microphoneText,
            nfcText, fingerprintText,
            hifiText, multitouchText,
            usbText, gamepadText,bluetoothText ,wifiText,wifiDirectText;

    /**
     * moreAppImage and blastImage stay null unless initMoreAppSection ran, so the static getters
     * below return null in that case.
     */
    public ImageView moreAppImage, shareImage, backImage ,blastImage;
    /**
     * Holds the same object as this and is assigned in initViews; shareApp builds its intent
     * through this field, so sharing works only after initViews has run.
     */
    public Activity activity;
    /**
     * Read in onResume; while true, each resume asks showOrLoadMoreAppAd to show or reload the
     * interstitial.
     */
    public Boolean shouldShowAd = true;

    // Entry points for the external listener classes
    public static void triggerShare(FeatureActivity featureActivity) {
        // shareApp is private, so listener objects holding this activity reach it through this
        // static wrapper.
        featureActivity.shareApp();
    }

    public static ImageView getMoreAppImage(FeatureActivity featureActivity) {
        return featureActivity.moreAppImage;
    }

    /**
     * Returns null when initMoreAppSection was skipped because AppUtils.isAdsRemoved was false at
     * creation.
     */
    public static ImageView getBlastImage(FeatureActivity featureActivity) {
        return featureActivity.blastImage;
    }

    public static void refreshMoreAppAd(FeatureActivity featureActivity) {
        featureActivity.showOrLoadMoreAppAd();
    }

    /**
     * Looks up every view, wires the back and share icons and fills the feature labels; it must
     * run after setContentView, because findViewById only finds views of the layout already set.
     */
    private void initViews() {

        wifiText = findViewById(R.id.tvWIFI);
        wifiDirectText = findViewById(R.id.tvWIFIDirect);
        bluetoothText = findViewById(R.id.tvBluetooth);
        bluetoothLeText = findViewById(R.id.tvBluetoothLe);
        gpsText = findViewById(R.id.tvGPSF);
        locationText = findViewById(R.id.tvLocation);
        camFlashText = findViewById(R.id.tvCamFlash);
        frontCamText = findViewById(R.id.tvFrontCam);
        microphoneText = findViewById(R.id.tvMicro);
        nfcText = findViewById(R.id.tvNFC);
        fingerprintText = findViewById(R.id.tvFingerS);
        hifiText = findViewById(R.id.tvHifi);
        multitouchText = findViewById(R.id.tvMultitouch);
        usbText = findViewById(R.id.tvUSB);
        gamepadText = findViewById(R.id.tvGamepad);

        backImage = findViewById(R.id.ivFeatureBack);
        backImage.setOnClickListener(new FeatureCloseClickListener(this));
        // Assigned before any click can reach shareApp, which reads activity instead of this.
        activity = this;
        shareImage = findViewById(R.id.iv_share);
        shareImage.setOnClickListener(new FeatureActionClickListener(this));
        // The more-apps section is built only in this branch; otherwise moreAppImage and
        // blastImage stay null for the life of the activity.
        if(AppUtils.isAdsRemoved(getApplicationContext())) {
            initMoreAppSection();
        }
        // Called last because it writes into every label found above; running it earlier would
        // dereference null views.
        updateFeatureSupport();
    }

    private void initMoreAppSection() {
        moreAppImage = findViewById(R.id.iv_more_app);
        blastImage = findViewById(R.id.iv_blast);
        moreAppImage.setOnClickListener(new FeatureNoOpClickListener(this));

        // The icon starts hidden; showOrLoadMoreAppAd makes it visible only once the interstitial
        // reports that it is loaded.
        moreAppImage.setVisibility(View.GONE);
        moreAppImage.setBackgroundResource(R.drawable.animation_list_filling);
        // The cast relies on the animation list set on the previous line; setBackgroundResource
        // must come first or getBackground would return a different drawable.
        AnimationDrawable animation = (AnimationDrawable) moreAppImage.getBackground();
        animation.start();

        showOrLoadMoreAppAd();

        // A view keeps a single click listener, so this replaces the one set above and is the one
        // still attached when the method returns.
        moreAppImage.setOnClickListener(new FeatureStartClickListener(this));
    }

    /**
     * Three outcomes: with no interstitial on the application the icon is left as it is; a loaded
     * one makes the icon visible; an unloaded one is dropped and a fresh load is started. Any
     * exception along the way, including a null view or a null ad after reloading, lands in the
     * catch block and is only printed.
     */
    private void showOrLoadMoreAppAd() {

        try {
            if (CpuHardwareInfoApplication.getInstance().interstitialAd != null) {
                if (CpuHardwareInfoApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("if","if");
                    moreAppImage.setVisibility(View.VISIBLE);
                }else{
                    // The old ad's listener is cleared and both shared references on the
                    // application are reset before loadInterstitialAd is asked to build new ones.
                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(null);
                    CpuHardwareInfoApplication.getInstance().interstitialAd = null;
                    CpuHardwareInfoApplication.getInstance().adRequest = null;
                    CpuHardwareInfoApplication.getInstance().loadInterstitialAd();
                    // This dereferences the interstitial that loadInterstitialAd has just stored,
                    // so it must follow that call; if none was stored, the NullPointerException
                    // goes to the catch below.
                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new FeatureFailAdListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each check asks hasSystemFeature about one constant and writes a fixed label into its view.
     * For example, a phone without NFC hardware returns false for FEATURE_NFC, so nfcText shows
     * Not Supported. It is called once from initViews, not again on resume.
     */
    private void updateFeatureSupport() {
        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI)) {
            wifiText.setText("Supported");
        } else {
            wifiText.setText("Not Supported");
        }

        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)) {
            wifiDirectText.setText("Supported");
        } else {
            wifiDirectText.setText("Not Supported");
        }

        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            bluetoothText.setText("Supported");
        } else {
            bluetoothText.setText("Not Supported");
        }

        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            bluetoothLeText.setText("Supported");
        } else {
            bluetoothLeText.setText("Not Supported");
        }

        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
            gpsText.setText("Supported");
        } else {
            gpsText.setText("Not Supported");
        }

        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
            locationText.setText("Supported");
        } else {
            locationText.setText("Not Supported");
        }

        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            camFlashText.setText("Supported");
        } else {
            camFlashText.setText("Not Supported");
        }

        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            frontCamText.setText("Supported");
        } else {
            frontCamText.setText("Not Supported");
        }

        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
            microphoneText.setText("Supported");
        } else {
            microphoneText.setText("Not Supported");
        }

        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
            nfcText.setText("Supported");
        } else {
            nfcText.setText("Not Supported");
        }

        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            fingerprintText.setText("Supported");
        } else {
            fingerprintText.setText("Not Supported");
        }

        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_HIFI_SENSORS)) {
            hifiText.setText("Supported");
        } else {
            hifiText.setText("Not Supported");
        }

        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)) {
            multitouchText.setText("Supported");
        } else {
            multitouchText.setText("Not Supported");
        }

        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST)) {
            usbText.setText("Supported");
        } else {
            usbText.setText("Not Supported");
        }
        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_GAMEPAD)) {
            gamepadText.setText("Supported");
        } else {
            gamepadText.setText("Not Supported");
        }
    }

    /**
     * Builds a plain-text share intent and hands it to a chooser. The subject is the app name. The
     * body is a sentence with the app name in lower case, three line breaks, the store link made
     * from getPackageName, then two more line breaks. Any exception is printed, and the share then
     * does nothing.
     */
    private void shareApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            String shareMessage = "Download this amazing " + activity.getString(R.string.app_name).toLowerCase() + " app from play store";
            shareMessage = shareMessage + "\n\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n";
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            activity.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, or every findViewById there returns null.
        setContentView(R.layout.activity_feature);
        initViews();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume rather than once in onCreate, so the header reflects the flag's
        // current value whenever the screen comes back.
        if(AppUtils.isAdsRemoved(this)) {
            shareImage.setVisibility(View.GONE);
            if (shouldShowAd) {
                showOrLoadMoreAppAd();
            }
        } else {
            shareImage.setVisibility(View.VISIBLE);
        }
    }

}
