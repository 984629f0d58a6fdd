/*
 * Shows the capabilities of the device cameras through the older android.hardware.Camera API.
 * initViews builds a progress dialog and binds the views. If camera permission is already held, it
 * starts LoadCameraInfoTask at once; otherwise it requests the permission with code 101, and the
 * answer arrives in onRequestPermissionsResult. The task shows the dialog and, on a background
 * thread, opens each camera in turn to read its largest picture size and its parameters. It then
 * hands the resulting strings to CameraInfoUpdater on the UI thread and dismisses the dialog. The
 * share button, and an animated button tied to the application's shared interstitial ad, follow
 * the AppUtils.isAdsRemoved check in initViews and onResume.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.ui.listener.AppUtils;
import app.ui.listener.CameraAdButtonListener;
import app.ui.listener.CameraAdListener;
import app.ui.listener.CameraClickListener;
import app.ui.listener.CameraFinishListener;
import app.ui.listener.CameraInfoUpdater;
import app.ui.listener.CameraNoopListener;

import com.selnoto.hardware.software.device.system.information.R;

import java.util.List;

public class CameraInfoActivity extends AppCompatActivity {

    public static final String TAG = "CameraInfoActivity";



    public TextView resolutionText;
    public TextView flashText;
    public TextView flashModeText;
    public TextView focalLengthText;
    public TextView focusModesText;
    public TextView zoomSupportText;
    public TextView zoomRatioText;
    public TextView zoomMaxText;
    /**
     * Created in initViews before any task starts. The task shows it in onPreExecute and dismisses
     * it in onPostExecute.
     */
    public ProgressDialog progressDialog;

    public TextView secondaryFocusModesText;
    public TextView secondaryFlashText;
    public TextView secondaryFlashModesText;
    public TextView secondaryFocalLengthText;
    public CardView secondaryFlashCard;
    public CardView secondaryFlashModesCard;
    public TextView secondaryResolutionText;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView moreAppButton, blastButton;
    /**
     * Set in initViews and read by shareApp. LoadCameraInfoTask has its own field of the same
     * name, which also points at this screen.
     */
    public Activity activity;
    /**
     * Checked in onResume before loadAd runs; no shown code sets it to false.
     */
    public Boolean adEnabled = true;


    /**
     * Binds the animated button, which starts hidden, and starts its frame animation; loadAd then
     * decides whether the button becomes visible. Only the CameraAdButtonListener, set last, stays
     * attached. loadAd reads moreAppButton, so this must run before loadAd is called.
     */
    private void setupMoreAppButton()
    {
        moreAppButton = findViewById(R.id.iv_more_app);
        blastButton = findViewById(R.id.iv_blast);
        moreAppButton.setOnClickListener(new CameraNoopListener(this));
        moreAppButton.setVisibility(View.GONE);
        moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);
        ((AnimationDrawable)moreAppButton.getBackground()).start();
        loadAd();

        moreAppButton.setOnClickListener(new CameraAdButtonListener(this));

    }
    /**
     * Uses the interstitial ad shared through the application singleton. If that ad is loaded, the
     * button is revealed. If it exists but is not loaded, it is discarded along with its request,
     * a new load starts, and a CameraAdListener is attached to the fresh instance. With no ad
     * nothing happens, and exceptions are printed and swallowed.
     */
    public void loadAd() {
        try {
            if (CpuHardwareInfoApplication.getInstance().interstitialAd!=null) {
                if(CpuHardwareInfoApplication.getInstance().interstitialAd.isLoaded())
                {
                    Log.e("if","if");

                    moreAppButton.setVisibility(View.VISIBLE);
                } else {
                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(null);
                    CpuHardwareInfoApplication.getInstance().interstitialAd = null;
                    CpuHardwareInfoApplication.getInstance().adRequest = null;
                    CpuHardwareInfoApplication.getInstance().loadInterstitialAd();

                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new CameraAdListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates a new task on each call, because an AsyncTask instance can only be executed once.
     */
    private void loadCameraInfo() {
        new LoadCameraInfoTask().execute();
    }

    /**
     * Sends a plain-text message with the app name and a store link built from the package name
     * through a chooser. Any exception is printed and ignored.
     */
    public void shareApp() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            String sAux = "Download this amazing "+activity.getString(R.string.app_name).toLowerCase()+" app from play store\n\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
            activity.startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_info);
        initViews();
    }

    /**
     * Code 101 matches the single permission requested in initViews, whose state is checked
     * again: an interrupted request comes with empty arrays. Granted loads the camera data;
     * anything else closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 101)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                loadCameraInfo();
            else
                finish();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The same check gates setupMoreAppButton in initViews, so moreAppButton is bound whenever
        // loadAd runs from here.
        if (AppUtils.isAdsRemoved(this)) {
            shareButton.setVisibility(View.GONE);
            if (adEnabled) {
                loadAd();
            }
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Keeps the camera queries off the main thread. Apart from the dialog, its only UI work is the
     * single update it posts with runOnUiThread.
     */
    public class LoadCameraInfoTask extends AsyncTask<Void, Void, Void> {
        /**
         * Holds the enclosing screen for code that receives the task instead of the activity.
         */
        public final CameraInfoActivity activity = CameraInfoActivity.this;

        @Override
        public Void doInBackground(Void... voids) {

            // Each scan opens and releases every camera facing that way before cameras 0 and 1 are
            // opened below, so no camera is still held. A scan that opened no camera yields -1,
            // which shows as "-1.0 mp".
            String secondaryResolution = String.format("%.1f", getFrontCameraMegapixels()) + " mp";
            String primaryResolution = String.format("%.1f", getBackCameraMegapixels()) + " mp";



            // Camera ids 0 and 1 are taken as the primary and secondary cameras; Camera.open
            // throws if either is missing or busy, and that camera's values then show "-".
            String primaryFlashSupport = "-";
            String primaryFlashModes = "-";
            String primaryFocalLength = "-";
            String primaryFocusModes = "-";
            String primaryZoomSupport = "-";
            List<Integer> primaryZoomRatios = null;
            String primaryZoomMax = "-";
            try {
                Camera primaryCamera = Camera.open(0);
                Camera.Parameters primaryCameraParameters = primaryCamera.getParameters();

                // Flash support comes from the device-wide feature flag, not from this camera. The
                // mode text is the list's string form, and it reads "off" when the device has no
                // flash.
                primaryFlashSupport = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ? "Yes" : "No";
                primaryFlashModes = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ? "" + primaryCameraParameters.getSupportedFlashModes() : "off";
                primaryFocalLength = primaryCameraParameters.getFocalLength() + " mm";
                primaryFocusModes = "" + primaryCameraParameters.getSupportedFocusModes();
                primaryZoomSupport = primaryCameraParameters.isZoomSupported() ? "Yes" : "No";


                primaryZoomRatios = primaryCameraParameters.getZoomRatios();
                // Zoom ratios are in hundredths and the last entry is the largest: 400 gives "4.0 x".
                // A camera without zoom has no list, and its maximum stays "-".
                if (primaryZoomRatios != null) {
                    primaryZoomMax = (primaryZoomRatios.get(primaryZoomRatios.size() - 1) / 100.0f) + " x";
                }
                // Released as soon as its parameters are read, so that camera 1 can then be
                // opened.
                primaryCamera.release();
            } catch (RuntimeException e) {
                Log.d(TAG, "camera 0: " + e.getMessage());
            }


            String secondaryFlashSupport = "Off";
            String secondaryFlashModes = "-";
            String secondaryFocusModes = "-";
            String secondaryFocalLength = "-";
            try {
                Camera secondaryCamera = Camera.open(1);
                Camera.Parameters secondaryCameraParameters = secondaryCamera.getParameters();


                // Reads "Yes" only when more than one flash mode is listed, so a camera offering
                // only one mode reads "Off". A null list also gives "Off", and the mode text on
                // the next line then reads "null".
                secondaryFlashSupport = secondaryCameraParameters.getSupportedFlashModes() != null && secondaryCameraParameters.getSupportedFlashModes().size() > 1 ? "Yes" : "Off";
                secondaryFlashModes = "" + secondaryCameraParameters.getSupportedFlashModes();
                secondaryFocusModes = "" + secondaryCameraParameters.getSupportedFocusModes();
                secondaryFocalLength = secondaryCameraParameters.getFocalLength() + "mm";

                // Released after reading, so the camera is free for other apps once the task ends.
                secondaryCamera.release();
            } catch (RuntimeException e) {
                Log.d(TAG, "camera 1: " + e.getMessage());
            }

            // Sends every string to the UI thread in one update, together with the raw zoom ratio
            // list. That list is null when camera 0 reported none or could not be read.
            runOnUiThread(new CameraInfoUpdater(this, primaryResolution, secondaryResolution,
                    secondaryFlashSupport, secondaryFlashModes, secondaryFocusModes,
                    secondaryFocalLength, primaryFlashSupport, primaryFlashModes, primaryFocalLength,
                    primaryFocusModes, primaryZoomSupport, primaryZoomRatios, primaryZoomMax));
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is up for the whole load.
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Void unused) {
            // Runs on the UI thread after doInBackground has returned.
            progressDialog.dismiss();
            super.onPostExecute(unused);
        }
    }

    private void initViews() {
        // Must exist before loadCameraInfo is called below, because onPreExecute shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Information");

        secondaryFlashCard = findViewById(R.id.cardSCFlash);
        secondaryFlashModesCard = findViewById(R.id.cardSCFlashModes);
        resolutionText = findViewById(R.id.tvResolution);
        flashText = findViewById(R.id.tvFlash);
        flashModeText = findViewById(R.id.tvFlashMode);
        focalLengthText = findViewById(R.id.tvFocul);
        focusModesText = findViewById(R.id.tvFocus);
        zoomSupportText = findViewById(R.id.tvZoomSupport);
        zoomRatioText = findViewById(R.id.tvZoomRatio);
        zoomMaxText = findViewById(R.id.tvZoomMax);
        secondaryResolutionText = findViewById(R.id.tvSCResolution);
        secondaryFlashText = findViewById(R.id.tvSCFlash);
        secondaryFlashModesText = findViewById(R.id.tvSCFlashModes);
        secondaryFocalLengthText = findViewById(R.id.tvSCFlashLength);
        secondaryFocusModesText = findViewById(R.id.tvSCFocusModes);
        activity=this;
        shareButton = findViewById(R.id.iv_share);
        shareButton.setOnClickListener(new CameraClickListener(this));
        backButton = findViewById(R.id.ivBatteryBack);
        backButton.setOnClickListener(new CameraFinishListener(this));
        // With the permission already held, loading starts at once; otherwise code 101 is
        // requested and loading waits for onRequestPermissionsResult. Below API 23 no request is
        // made, so without the permission nothing loads.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                loadCameraInfo();

            } catch (Exception e) {
                Log.d(TAG, "initCamera: " + e.getMessage());
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
        }
        // The same check as in onResume, which keeps moreAppButton bound before loadAd can run.
        if (AppUtils.isAdsRemoved(getApplicationContext())) {
            setupMoreAppButton();
        }
    }

    /**
     * Scans every back-facing camera and keeps the largest picture size across all of them, since
     * maxTotalPixels carries over from one camera to the next. Megapixels are the pixel count
     * divided by 1024 * 1000: 4000 x 3000 gives 12,000,000 / 1,024,000 = 11.72, shown as "11.7
     * mp". If no back camera could be opened, it returns -1.
     */
    public float getBackCameraMegapixels() {
        int pixelWidth;
        long totalPixels;
        long maxTotalPixels = -1;
        float megaPixels = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int noOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < noOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                Camera cameraObject;
                try {
                    cameraObject = Camera.open(i);
                } catch (RuntimeException e) {
                    // A camera in use elsewhere can't be opened; it is left out.
                    continue;
                }
                Camera.Parameters cameraCapabilities = cameraObject.getParameters();

                for (int z = 0; z < cameraCapabilities.getSupportedPictureSizes().size(); z++) {
                    pixelWidth = cameraCapabilities.getSupportedPictureSizes().get(z).width;
                    totalPixels = pixelWidth * cameraCapabilities.getSupportedPictureSizes().get(z).height;

                    // Only a strictly larger size replaces the current maximum, so sizes with
                    // equal pixel counts leave the result unchanged.
                    if (totalPixels > maxTotalPixels) {
                        maxTotalPixels = totalPixels;
                        megaPixels = ((float) maxTotalPixels / (float) (1024 * 1000));
                    }
                }
                // Released before the loop opens another camera and before the task opens cameras
                // 0 and 1.
                cameraObject.release();
            }
        }

        return megaPixels;
    }

    /**
     * The same scan as getBackCameraMegapixels, but for front-facing cameras. On a device with no
     * front camera that can be opened, it returns -1.
     */
    public float getFrontCameraMegapixels() {
        int pixelWidth;

        long totalPixels;
        long maxTotalPixels = -1;
        float megaPixels = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int noOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < noOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Camera cameraObject;
                try {
                    cameraObject = Camera.open(i);
                } catch (RuntimeException e) {
                    // A camera in use elsewhere can't be opened; it is left out.
                    continue;
                }
                Camera.Parameters cameraCapabilities = cameraObject.getParameters();

                for (int z = 0; z < cameraCapabilities.getSupportedPictureSizes().size(); z++) {
                    pixelWidth = cameraCapabilities.getSupportedPictureSizes().get(z).width;
                    totalPixels = pixelWidth * cameraCapabilities.getSupportedPictureSizes().get(z).height;

                    if (totalPixels > maxTotalPixels) {
                        maxTotalPixels = totalPixels;
                        megaPixels = ((float) maxTotalPixels / (float) (1024 * 1000));
                    }
                }
                // Released so the next camera, and the later opens of cameras 0 and 1, can
                // succeed.
                cameraObject.release();
            }
        }

        return megaPixels;
    }
}
