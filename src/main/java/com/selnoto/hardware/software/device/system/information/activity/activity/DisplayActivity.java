/*
 * Fills a display screen with size, resolution, refresh rate, density and GPU details. onCreate
 * sets the layout and calls bindViews, which wires buttons, sets up the ad button when
 * AppUtils.isAdsRemoved is true, and ends with populateInfo. populateInfo reads metrics from the
 * default display, the GL ES version from ActivityManager, and attaches a GLSurfaceView driven by
 * ClearRenderer. The renderer reads vendor, renderer and version strings on the GL thread and
 * hands them to DisplayTextUpdater on the UI thread. onResume switches the share button and ad
 * placeholder, and static accessors expose views to the listener classes.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.drawable.AnimationDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads2.AppState;
import app.ui.listener.AppUtils;
import app.ui.listener.DisplayActionClickListener;
import app.ui.listener.DisplayBackClickListener;
import app.ui.listener.DisplayFailAdListener;
import app.ui.listener.DisplayNoOpClickListener;
import app.ui.listener.DisplayStartClickListener;
import app.ui.listener.DisplayTextUpdater;

import com.selnoto.hardware.software.device.system.information.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class DisplayActivity extends AppCompatActivity {

    public static final String TAG = "DisplayActivity";
    public ConstraintLayout rootLayout;
    /**
     * Created in populateInfo, so it is null until bindViews has run.
     */
    public GLSurfaceView glSurfaceView;
    public ScrollView scrollView;
    public ImageView shareButton;
    public Activity activity;
    public TextView screenView;
    public ImageView backButton;
    public TextView resolutionView;
    public TextView refreshView;
    public TextView densityView;
    public TextView pixelView;
    public TextView vendorView;
    public TextView gpuView;
    public TextView openGlView;
    public TextView glVersionView;
    /**
     * Starts true and is checked in onResume before refreshAd is called.
     */
    public Boolean showAds = true;
    public ImageView moreAppButton;
    public ImageView blastButton;

    // Accessors used by the listener classes
    public static void shareApp(DisplayActivity activity) {
        activity.shareApp();
    }

    public static TextView getVendorView(DisplayActivity activity) {
        return activity.vendorView;
    }

    public static TextView getGpuView(DisplayActivity activity) {
        return activity.gpuView;
    }

    public static TextView getOpenGlView(DisplayActivity activity) {
        return activity.openGlView;
    }

    public static GLSurfaceView getGlSurfaceView(DisplayActivity activity) {
        return activity.glSurfaceView;
    }

    public static ImageView getMoreAppButton(DisplayActivity activity) {
        return activity.moreAppButton;
    }

    public static ImageView getBlastButton(DisplayActivity activity) {
        return activity.blastButton;
    }

    public static void refreshAd(DisplayActivity activity) {
        activity.refreshAd();
    }

    /**
     * Adds 0.2 inch to each side before taking the diagonal. For 1080 x 1920 at 420 dpi: 2.771² +
     * 4.771² = 30.45, sqrt 5.518, times 10 rounds to 55, shown as "5.5 inches".
     */
    private void computeScreenSize() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int widthPixels = dm.widthPixels;

        int heightPixels = dm.heightPixels;

        double widthDpi = dm.xdpi;

        double heightDpi = dm.ydpi;

        double widthSquared = Math.pow((widthPixels / widthDpi) + 0.2, 2.0);

        double sumOfSquares = widthSquared + Math.pow((heightPixels / heightDpi) + 0.2, 2.0);

        // Rounded to one decimal place
        double screenInches = Math.round(Math.sqrt(sumOfSquares) * 10.0);

        // Math.round gives a whole number of tenths, and dividing by 10.0 restores one decimal.
        screenView.setText(String.valueOf(screenInches / 10.0) + " inches");


    }

    /**
     * Same diagonal without the 0.2 offset or rounding; the 1080 x 1920 at 420 dpi case gives
     * about 5.245.
     */
    private double computeDiagonalInches() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        float widthDpi = dm.xdpi;
        float heightDpi = dm.ydpi;

        double widthInches = widthPixels / widthDpi;
        double heightInches = heightPixels / heightDpi;

        double diagonalInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));
        return diagonalInches;
    }

    private String getDpiString() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        // %.1f uses the default locale, so the separator may be a comma; a 420 dpi screen reads
        // "x: 420.0 y:420.0".
        return "x: " + String.format("%.1f", dm.xdpi) + " y:" + String.format("%.1f", dm.ydpi);

    }

    /**
     * Hides the button, starts its background animation, lets refreshAd show it if an ad is
     * loaded, then installs the final click listener.
     */
    private void setupMoreAppButton() {
        moreAppButton = findViewById(R.id.iv_more_app);
        blastButton = findViewById(R.id.iv_blast);
        moreAppButton.setOnClickListener(new DisplayNoOpClickListener(this));
        moreAppButton.setVisibility(View.GONE);
        moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);
        // The cast needs the background resource to be an animation list, otherwise it throws
        // ClassCastException.
        AnimationDrawable animation = (AnimationDrawable) moreAppButton.getBackground();
        animation.start();
        refreshAd();
        moreAppButton.setOnClickListener(new DisplayStartClickListener(this));
    }

    /**
     * No interstitial means nothing happens; a loaded one shows the button; an unloaded one is
     * dropped, reloaded and given this screen's listener. Exceptions are printed and swallowed.
     */
    private void refreshAd() {

        try {
            if (CpuHardwareInfoApplication.getInstance().interstitialAd != null) {
                if (CpuHardwareInfoApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("if", "if");
                    moreAppButton.setVisibility(View.VISIBLE);
                } else {
                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(null);
                    CpuHardwareInfoApplication.getInstance().interstitialAd = null;
                    CpuHardwareInfoApplication.getInstance().adRequest = null;
                    CpuHardwareInfoApplication.getInstance().loadInterstitialAd();
                    CpuHardwareInfoApplication.getInstance().interstitialAd
                            .setAdListener(new DisplayFailAdListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after every view is bound, since it writes to them and adds a view next to
     * scrollView.
     */
    private void populateInfo() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        computeScreenSize();
        // getResolution has no trailing space, so the text reads like "1080 X 1920pixels".
        resolutionView.setText(getResolution(this) + "pixels");
        refreshView.setText(display.getRefreshRate() + " Hz");
        float density = getResources().getDisplayMetrics().density;


        // density is the scale against 160 dpi; 2.625 gives 420 dpi, and the cast truncates any
        // fraction.
        int dpi = (int) (density * 160f);
        densityView.setText(dpi + " dpi");
        pixelView.setText(getDpiString());
        glSurfaceView = new GLSurfaceView(this);


        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // The version string is from the device configuration, such as "3.2", and needs no GL
        // context.
        String openGLVersion = configurationInfo.getGlEsVersion();
        glVersionView.setText("GL Version: " + openGLVersion);
        // The renderer reads the GL strings once the surface is created
        ClearRenderer renderer = new ClearRenderer();
        // The renderer must be set before the view is attached to a window.
        glSurfaceView.setRenderer(renderer);

        ViewGroup parent = (ViewGroup) scrollView.getParent();
        // The surface, and so onSurfaceCreated, only comes once the view is attached; adding it
        // beside the scroll view is what triggers the GPU strings.
        parent.addView(glSurfaceView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        bindViews();

    }

    /**
     * Sends the app name as subject and a store link for this package through a chooser, using the
     * activity field set in bindViews; failures are printed and swallowed.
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

    @Override
    public void onResume() {
        super.onResume();

        if (AppUtils.isAdsRemoved(this)) {
            shareButton.setVisibility(View.GONE);
            if (showAds) {
                refreshAd();
                // When ads are disabled in AppState, the ad placeholder is hidden as well.
                if (!AppState.areAdsEnabled(getApplicationContext())) {
                    findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
                }

            }

        } else {
            shareButton.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Callbacks run on the GL thread; the three string fields are written there and read later on
     * the UI thread.
     */
    public class ClearRenderer implements GLSurfaceView.Renderer {

        public static final String TAG = "ClearRenderer";
        /**
         * The enclosing activity, kept so the text updater can reach its views.
         */
        public final DisplayActivity activity = DisplayActivity.this;
        public String vendor;
        public String renderer;
        public String version;
        public final String unusedValue = null;

        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            Log.d(TAG, "onSurfaceCreated: created");


            // glGetString needs a current GL context, which exists during onSurfaceCreated.
            this.vendor = gl.glGetString(GL10.GL_VENDOR);
            this.renderer = gl.glGetString(GL10.GL_RENDERER);
            this.version = gl.glGetString(GL10.GL_VERSION);
            // Views may only be changed on the UI thread, so the strings are handed over instead
            // of set here.
            runOnUiThread(new DisplayTextUpdater(this));


        }

        public void onSurfaceChanged(GL10 gl, int surfaceWidth, int surfaceHeight) {
        }

        public void onDrawFrame(GL10 gl) {
            // Runs each frame and clears to the default clear color; nothing else is drawn.
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        }
    }

    /**
     * Views must be looked up before populateInfo runs at the end, because it writes to them.
     */
    public void bindViews() {
        screenView = findViewById(R.id.tvScreen);
        resolutionView = findViewById(R.id.tvResolution);
        refreshView = findViewById(R.id.tvRefresh);
        densityView = findViewById(R.id.tvDensity);
        pixelView = findViewById(R.id.tvPixel);

        vendorView = findViewById(R.id.tvVendor);
        gpuView = findViewById(R.id.tvGPU);
        openGlView = findViewById(R.id.tvOpenGL);
        glVersionView = findViewById(R.id.tvGLVersion);

        scrollView = findViewById(R.id.svDisplay);
        backButton = findViewById(R.id.ivDisplayBack);
        backButton.setOnClickListener(new DisplayBackClickListener(this));

        activity = this;
        shareButton = findViewById(R.id.iv_share);
        shareButton.setOnClickListener(new DisplayActionClickListener(this));
        // The ad buttons are only looked up here, so their getters return null when this check is
        // false.
        if (AppUtils.isAdsRemoved(getApplicationContext())) {
            setupMoreAppButton();
        }

        populateInfo();

    }


    /**
     * Reads the default display's metrics and formats them as width " X " height, such as "1080 X
     * 1920".
     */
    private String getResolution(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels + " X " + displayMetrics.heightPixels;
    }
}
