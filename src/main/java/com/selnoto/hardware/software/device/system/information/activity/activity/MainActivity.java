/*
 * Acts as the home screen: each card opens a detail activity. The device, SIM and camera cards
 * first ask for READ_PHONE_STATE or CAMERA, and the request code is carried to
 * onRequestPermissionsResult so the right screen opens once permission is granted. Cards, header
 * icons and the back button get listener objects from app.ui.listener, which reach the private
 * share and remove-ads code through the static entry points. A BillingHelper created in onCreate
 * reports a purchase through onProductPurchased, which stores the is_ads_removed preference and
 * redraws the header and cards. AppUtils.isAdsRemoved decides whether the rate card or the
 * more-apps card shows, and whether back exits or opens the rate dialog.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selnoto.hardware.software.device.system.information.R;

import app.billing.BillingHelper;
import app.ui.listener.AppUtils;
import app.ui.listener.MainAppSettingsListener;
import app.ui.listener.MainBatteryClickListener;
import app.ui.listener.MainCameraClickListener;
import app.ui.listener.MainCancelDialogListener;
import app.ui.listener.MainCancelNoopListener;
import app.ui.listener.MainDisplayClickListener;
import app.ui.listener.MainExitClickListener;
import app.ui.listener.MainFeatureClickListener;
import app.ui.listener.MainFirstActionListener;
import app.ui.listener.MainHomeClickListener;
import app.ui.listener.MainNoopDialogListener;
import app.ui.listener.MainNoopDialogListener2;
import app.ui.listener.MainOsClickListener;
import app.ui.listener.MainPermissionSettingsListener;
import app.ui.listener.MainPhoneStateClickListener;
import app.ui.listener.MainProgressDialogListener;
import app.ui.listener.MainRationaleSettingsListener;
import app.ui.listener.MainRefreshClickListener;
import app.ui.listener.MainSecondActionListener;
import app.ui.listener.MainSelfClickBinder;
import app.ui.listener.MainSimClickListener;
import app.ui.listener.OpenCpuListener;
import app.ui.listener.OpenMemoryListener;
import app.ui.listener.OpenSensorListener;
import app.ads2.AppRater;
import app.ads2.PreferenceHelper;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.example.appcenter.activity.HomePageActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, BillingHelper.BillingEventListener {

    public static final String TAG = "MainActivity";
    public ImageView shareImage, removeAdsImage;
    public CardView battery, os, sim, camera, cpu, sensor;
    public CardView display, device, memory, share ,about;
    public ConstraintLayout moreAppsLayout, rateAppLayout;
    public ImageView backButton;
    /**
     * Never created in this class, only dismissed; showRemoveAdsDialog and onProductPurchased
     * check it for null and isShowing first, so a missing dialog does no harm.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds the same object as this and is set at the start of onCreate; shareApp, the dialogs and
     * the ad checks read it, so it must be assigned before initViews wires any click path.
     */
    public Activity activity;
    public Animation shake;
    /**
     * Null until onCreate builds it; showRemoveAdsDialog and onActivityResult both test for null
     * before using it.
     */
    public BillingHelper billPr;
    /**
     * Both are overwritten from string resources in onCreate.
     */
    public String PRODUCT_KEY = "", LICENSE_KEY = "";
    public ImageView mAdBadge;

    // Entry points for the external listener classes
    public static void triggerShare(MainActivity mainActivity) {
        mainActivity.shareApp();
    }

    /**
     * Lets the remove-ads listener open the private purchase prompt.
     */
    public static void triggerRemoveAdsDialog(MainActivity mainActivity) {
        mainActivity.showRemoveAdsDialog();
    }

    /**
     * Every findViewById here must finish before setClickListeners, which calls setOnClickListener
     * on each of these fields.
     */
    private void initViews() {
        device = findViewById(R.id.cardDevice);
        removeAdsImage = findViewById(R.id.ic_removeads);
        shareImage = findViewById(R.id.iv_share);
        moreAppsLayout = findViewById(R.id.cardMoreAppss);
        rateAppLayout = findViewById(R.id.cardRateApp);
        share = findViewById(R.id.cardShare);
        camera = findViewById(R.id.cardCamera);
        battery = findViewById(R.id.cardBattery);
        sim = findViewById(R.id.cardSim);
        os = findViewById(R.id.cardOs);
        display = findViewById(R.id.carddisplay);
        cpu = findViewById(R.id.cardCpu);
        sensor = findViewById(R.id.cardSensor);
        memory = findViewById(R.id.cardMemory);
        about = findViewById(R.id.cardAbout);
        backButton = findViewById(R.id.imgBack);
        setClickListeners();
    }

    /**
     * When billing is available, shows a non-cancelable Yes/No prompt whose buttons are handled by
     * listener objects. Without billing, it closes any progress dialog that is showing and shows
     * an error message instead, so the user is never left waiting on a purchase that cannot start.
     */
    private void showRemoveAdsDialog() {
        if (billPr != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.app_name)
                    .setMessage(getString(R.string.remove_ad_msg))
                    .setPositiveButton("Yes", new MainProgressDialogListener(this))
                    .setNegativeButton("No", new MainCancelDialogListener(this))
                    .setCancelable(false);
            builder.create().show();
        } else {
            Log.e("TAG", "onClick: billPr == null");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            AppUtils.showMessage(activity, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }

    /**
     * Switches between two header and card states by AppUtils.isAdsRemoved. When true, the
     * remove-ads icon shakes once, the rate card hides and the more-apps card shows. When false,
     * the icon hides, share is shown and the rate card replaces more-apps. onCreate repeats the
     * same branches inline.
     */
    private void updateAdLayout() {
        if (AppUtils.isAdsRemoved(activity)) {
            removeAdsImage.setVisibility(View.VISIBLE);
            shake = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            // A repeat count of 0 plays the shake a single time.
            shake.setRepeatCount(0);
            removeAdsImage.startAnimation(shake);
            rateAppLayout.setVisibility(View.GONE);
            moreAppsLayout.setVisibility(View.VISIBLE);
        } else {
            removeAdsImage.setVisibility(View.GONE);
            shareImage.setVisibility(View.VISIBLE);
            rateAppLayout.setVisibility(View.VISIBLE);
            moreAppsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same message layout as the feature screen's share: the app name as subject, the
     * name in lower case in the sentence and the store link from getPackageName. Failures are
     * printed and swallowed.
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
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the billing helper only when it exists; handleActivityResult reports
        // whether the result belonged to the billing flow.
        if (billPr != null) {
            boolean response = billPr.handleActivityResult(requestCode, resultCode, data);
            if (!response) {
                // message not for billing flow so you can handle your stuff
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen only when AppUtils.isAdsRemoved is true; otherwise AppRater gets
        // the activity so it can show its rate dialog.
        if (AppUtils.isAdsRemoved(activity)) {
            finish();
        } else {
            AppRater.showRateDialog(activity);
        }
    }

    /**
     * Routes clicks by view id. The three permission-gated cards use request codes 333 (device),
     * 111 (SIM) and 222 (camera), and onRequestPermissionsResult matches the same numbers to open
     * the screen after the system dialog. RequiresApi M matches requestPermissions, an Activity
     * method from that API level on.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardBattery:
                startActivity(new Intent(this, BatteryActivity.class));
                break;

            case R.id.cardDevice:
                // If the permission is already held, the screen opens at once; if not, this only
                // starts the request, and the screen opens later from onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "onClick: dont have permission");
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 333);
                } else {
                    Log.d(TAG, "onClick: open Activity");
                    startActivity(new Intent(this, DeviceInfoActivity.class));
                }
                break;


            case R.id.ic_removeads:
                showRemoveAdsDialog();
                break;

            // Follows the same rule as onBackPressed.
            case R.id.imgBack:
                if (AppUtils.isAdsRemoved(activity)) {
                    finish();
                } else {
                    AppRater.showRateDialog(activity);
                }
                break;

            case R.id.cardMoreAppss:
                Intent i = new Intent(MainActivity.this, HomePageActivity.class);
                startActivity(i);
                break;

            case R.id.cardAbout:
                startActivity(new Intent(this, FeatureActivity.class));
                break;

            case R.id.cardRateApp:
                openRateApp();
                break;

            case R.id.iv_share:
                shareApp();
                break;

            case R.id.cardShare:
                shareApp();
                break;

            case R.id.carddisplay:
                startActivity(new Intent(this, DisplayActivity.class));
                // Passing zero for both animations turns off the transition for this launch only.
                overridePendingTransition(0, 0);
                break;

            case R.id.cardOs:
                startActivity(new Intent(this, OsInfoActivity.class));
                break;

            case R.id.cardSim:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
                } else {
                    startActivity(new Intent(this, SimActivity.class));
                }
                break;

            case R.id.cardCpu:
                startActivity(new Intent(this, CpuActivity.class));
                break;

            case R.id.cardSensor:
                startActivity(new Intent(this, SensorActivity.class));
                break;

            case R.id.cardMemory:
                startActivity(new Intent(this, MemoryActivity.class));
                break;

            case R.id.cardCamera:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 222);
                } else {
                    startActivity(new Intent(this, CameraInfoActivity.class));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        initViews();
        // Passing this as the listener routes purchase events back into onProductPurchased and the
        // other callbacks below.
        billPr = new BillingHelper(activity, LICENSE_KEY, this);
        billPr.initialize();
        PRODUCT_KEY = getString(R.string.ads_product_key);
        LICENSE_KEY = getString(R.string.licenseKey);
        // Same branches as updateAdLayout, run once here to set the initial state.
        if (AppUtils.isAdsRemoved(activity)) {
            removeAdsImage.setVisibility(View.VISIBLE);
            shake = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            shake.setRepeatCount(0);
            removeAdsImage.startAnimation(shake);
            rateAppLayout.setVisibility(View.GONE);
            moreAppsLayout.setVisibility(View.VISIBLE);
        } else {
            removeAdsImage.setVisibility(View.GONE);
            shareImage.setVisibility(View.VISIBLE);
            rateAppLayout.setVisibility(View.VISIBLE);
            moreAppsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after a successful purchase. It closes any progress dialog and stores true under
     * is_ads_removed through PreferenceHelper. It then calls updateAdLayout so the header and
     * cards follow the flag at once, and finally shows the confirmation message.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.e("onProductPurchased", "Purchased");
        PreferenceHelper.putBoolean(this, "is_ads_removed", true);
        updateAdLayout();
        AppUtils.showMessage(activity, getString(R.string.app_name), getString(R.string.remove_ads_msg));
    }

    /**
     * Billing errors are ignored here; nothing is shown or logged.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
    }

    /**
     * Initialization and restored history trigger no action; in this class the ad preference is
     * written only by onProductPurchased.
     */
    @Override
    public void onBillingInitialized() {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    /**
     * Reads the permission again with checkSelfPermission instead of using grantResults. For each
     * code, a grant opens the screen that onClick would have opened. A refusal with
     * shouldShowRequestPermissionRationale true gets a short toast. When it returns false, the
     * system will not prompt again, so a non-cancelable dialog appears and its listeners handle
     * the two buttons. Example: the camera card sends 222; a single refusal shows the toast, and a
     * refusal with don't ask again shows the dialog.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        if (requestCode == 111) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                    Log.e("TAG", "onRequestPermissionsResult: deny");
                    Toast.makeText(activity, "Phone permission denied", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("TAG", "onRequestPermissionsResult: dont ask again");
                    // The positive slot carries the Cancel label and the negative slot the Ok
                    // label, so each listener class belongs to a slot, not to the wording.
                    new AlertDialog.Builder(this).setTitle("Permissions Required")
                            .setMessage("Please allow permission for PHONE").setPositiveButton("Cancel",
                            new MainNoopDialogListener(this)).setNegativeButton("Ok",
                            new MainAppSettingsListener(this)).setCancelable(
                            false).create().show();
                }
            } else {
                startActivity(new Intent(this, SimActivity.class));
            }
        } else if (requestCode == 222) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    Log.e("TAG", "onRequestPermissionsResult: deny");
                    Toast.makeText(activity, "Camera permission denied", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("TAG", "onRequestPermissionsResult: dont ask again");
                    new AlertDialog.Builder(this).setTitle("Permissions Required").setMessage("Please allow permission for CAMERA").setPositiveButton("Cancel",
                            new MainNoopDialogListener2(this)).setNegativeButton("Ok",
                            new MainRationaleSettingsListener(this)).setCancelable(
                            false).create().show();
                }
            } else {
                startActivity(new Intent(this, CameraInfoActivity.class));
            }
        } else if (requestCode == 333) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                    Log.e("TAG", "onRequestPermissionsResult: deny");
                    Toast.makeText(activity, "Phone permission denied", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("TAG", "onRequestPermissionsResult: dont ask again");
                    new AlertDialog.Builder(this).setTitle("Permissions Required").setMessage("Please allow permission for PHONE").setPositiveButton("Cancel",
                            new MainCancelNoopListener(this)).setNegativeButton("Ok",
                            new MainPermissionSettingsListener(this)).setCancelable(
                            false).create().show();
                }
            } else {
                startActivity(new Intent(this, DeviceInfoActivity.class));
            }
        }


        // The superclass call comes after this class's own routing, for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Tries the store app through the market scheme first. If no app handles it, startActivity
     * throws ActivityNotFoundException, and the same details page opens in a web handler instead.
     */
    public void openRateApp() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it;
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task instead of on top of this one.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));

        }
    }


    /**
     * Each view gets its own listener object holding this activity, instead of this class's
     * onClick. initViews must have assigned every field first, or setOnClickListener is called on
     * null.
     */
    public void setClickListeners() {
        camera.setOnClickListener(new MainCameraClickListener(this));
        device.setOnClickListener(new MainPhoneStateClickListener(this));
        battery.setOnClickListener(new MainBatteryClickListener(this));
        sim.setOnClickListener(new MainSimClickListener(this));
        os.setOnClickListener(new MainOsClickListener(this));
        display.setOnClickListener(new MainDisplayClickListener(this));
        cpu.setOnClickListener(new OpenCpuListener(this));
        sensor.setOnClickListener(new OpenSensorListener(this));
        memory.setOnClickListener(new OpenMemoryListener(this));
        about.setOnClickListener(new MainFeatureClickListener(this));
        backButton.setOnClickListener(new MainExitClickListener(this));
        moreAppsLayout.setOnClickListener(new MainHomeClickListener(this));
        rateAppLayout.setOnClickListener(new MainRefreshClickListener(this));
        share.setOnClickListener(new MainFirstActionListener(this));
        removeAdsImage.setOnClickListener(new MainSecondActionListener(this));
        shareImage.setOnClickListener(new MainSelfClickBinder(this));
    }

}
