/*
 * Shows storage and memory usage on one screen. It covers internal storage from the partition of
 * the app's files directory, RAM from ActivityManager, and the first removable volume found under
 * /storage, each as free and total text, a progress bar and a used percentage. onCreate inflates
 * the layout, then initViews finds the views, wires click listeners and calls updateMemoryInfo
 * once, so figures are read only when the screen is created. Ad state lives on the
 * CpuHardwareInfoApplication singleton, and refreshMoreAppAd reads and replaces its interstitial
 * so the more-app button appears only once an ad is loaded.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.ads2.AdHelper;
import app.ads2.AppState;
import app.ui.listener.AppUtils;
import app.ui.listener.MemoryAdButtonListener;
import app.ui.listener.MemoryEmptyClickListener;
import app.ui.listener.MemoryFinishListener;
import app.ui.listener.MemoryLoadAdListener;
import app.ui.listener.MemoryRefreshListener;

import com.selnoto.hardware.software.device.system.information.R;

import java.io.File;

public class MemoryActivity extends AppCompatActivity {

    public static final String TAG = "MemoryActivity";
    public ProgressBar internalProgress, sdProgress, ramProgress;
    public TextView freeInternalText, freeSdText, freeRamText;
    public TextView totalInternalText, totalSdText, totalRamText;
    public ImageView backButton, moreAppButton, blastButton;

    /**
     * Set to this in initViews; shareApp takes its context from here, so shareApp depends on
     * initViews having run.
     */
    public Activity activity;
    public ImageView shareButton;
    public TextView sdPercentText;
    public TextView internalPercentText;
    public TextView ramPercentText;

    /**
     * Checked in onResume; while true, each resume rechecks the shared interstitial ad.
     */
    public Boolean showAdOnResume = true;
    public CardView sdCard;


    private void initViews() {

        sdProgress = findViewById(R.id.progressBar);
        internalProgress = findViewById(R.id.progressBarInternal);
        ramProgress = findViewById(R.id.progressBarRAM);

        freeSdText = findViewById(R.id.tvFreeSD);
        freeInternalText = findViewById(R.id.tvFreeSDInt);
        freeRamText = findViewById(R.id.tvFreeSDRAM);
        totalSdText = findViewById(R.id.tvTotalSD);
        totalInternalText = findViewById(R.id.tvTotalInt);
        totalRamText = findViewById(R.id.tvTotalRAM);

        sdPercentText = findViewById(R.id.sdPercent);
        internalPercentText = findViewById(R.id.intPercent);
        ramPercentText = findViewById(R.id.PercentRAM);

        backButton = findViewById(R.id.ivMemoryBack);
        backButton.setOnClickListener(new MemoryFinishListener(this));

        sdCard = findViewById(R.id.cardSD);
        activity = this;
        shareButton = findViewById(R.id.iv_share);
        shareButton.setOnClickListener(new MemoryRefreshListener(this));



        // The more-app button is only found and wired on this branch; onResume calls
        // refreshMoreAppAd under the same AppUtils check, so moreAppButton is set before it is
        // used there.
        if (AppUtils.isAdsRemoved(getApplicationContext())) {
            setupMoreApp();
        }


        // Runs last, after every text view and progress bar it writes to has been found.
        updateMemoryInfo();
    }

    private void setupMoreApp() {
        moreAppButton=findViewById(R.id.iv_more_app);
        blastButton = findViewById(R.id.iv_blast);
        // This listener is replaced by the one set at the end of this method, after the ad check.
        moreAppButton.setOnClickListener(new MemoryEmptyClickListener(this));
        // Hidden until refreshMoreAppAd finds a loaded interstitial; meanwhile the frame animation
        // runs on its background.
        moreAppButton.setVisibility(View.GONE);
        moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);
        AnimationDrawable frameAnimation = (AnimationDrawable) moreAppButton.getBackground();
        frameAnimation.start();
        refreshMoreAppAd();
        moreAppButton.setOnClickListener(new MemoryAdButtonListener(this));

    }


    public void refreshMoreAppAd() {
        try {
            // When the shared interstitial is null, nothing happens and the button stays as it is.
            if (CpuHardwareInfoApplication.getInstance().interstitialAd != null) {
                if (CpuHardwareInfoApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("if", "if");
                    moreAppButton.setVisibility(View.VISIBLE);

                } else {
                    // A not-yet-loaded ad is discarded: its listener is detached and the shared ad
                    // and request are cleared before loadInterstitialAd is asked for a new one.
                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(null);
                    CpuHardwareInfoApplication.getInstance().interstitialAd = null;
                    CpuHardwareInfoApplication.getInstance().adRequest = null;
                    CpuHardwareInfoApplication.getInstance().loadInterstitialAd();
                    // Relies on loadInterstitialAd having assigned a new interstitialAd;
                    // MemoryLoadAdListener then receives its load events for this screen, and any
                    // exception along the way is caught and printed.
                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new MemoryLoadAdListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMemoryInfo() {

        // The getters return whole megabytes, so dividing by 1024 gives GB; for example 10240 MB
        // free prints 10.0 GB.
        freeInternalText.setText("Free Internal: " +
                String.format("%.1f", getFreeInternalMb() / 1024) +" GB");
        totalInternalText.setText("Total Internal: " +
                String.format("%.1f", getTotalInternalMb() / 1024)+" GB");

        internalProgress.setProgress(percentUsed(getTotalInternalMb() , getFreeInternalMb()));

        // Same used share as the progress bar: total 32768 MB and free 8192 MB give (32768 - 8192)
        // * 100 / 32768 = 75%.
        int percent = (int) ((getTotalInternalMb() - getFreeInternalMb()) * 100 / getTotalInternalMb());
        internalPercentText.setText(percent + "%");


        ActivityManager actManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        // Long division by 1048576 drops the remainder, so both RAM values are whole MB held as
        // doubles.
        double totalRAM = memInfo.totalMem / 1048576L;
        double availableRAM = memInfo.availMem / 1048576L;


        // Scaling both values by 1024 leaves the ratio unchanged; total 3800 MB with 1520 MB
        // available gives 60.
        ramProgress.setProgress(percentUsed(totalRAM * 1024 , availableRAM * 1024));
        int ramPercent = (int) ((totalRAM*1024 - availableRAM*1024) * 100 / (totalRAM*1024));
        ramPercentText.setText(ramPercent + "%");

        // Up to 1024 MB total, values are shown in MB as the raw double, such as 512.0 MB; above
        // that both are shown in GB with one decimal.
        if (totalRAM <= 1024)
        {
            freeRamText.setText("Free RAM: "+availableRAM+" MB");
            totalRamText.setText("Total RAM: "+totalRAM+" MB");
        }
        else
        {
            freeRamText.setText("Free RAM: "+String.format("%.1f", availableRAM / 1024)+" GB");
            totalRamText.setText("Total RAM: "+String.format("%.1f", totalRAM / 1024)+" GB");
        }



        // A total of zero or less is treated as no SD card, and the whole SD card view is hidden
        // instead.
        if (getSdStorageMb(true) > 0L) {

            freeSdText.setText("Free SD memory: " + String.format("%.1f", getSdStorageMb(false) / 1024));
            totalSdText.setText("Total SD Memory: " +  String.format("%.1f", getSdStorageMb(true) / 1024));

            // Each getSdStorageMb call rescans /storage, so this branch lists the directory
            // several times.
            Log.d(TAG, "SDStorage: " +percentUsed(getSdStorageMb(true) * 1024 , getSdStorageMb(false) * 1024));

            // The progress bar gets the unscaled MB values; the logged and displayed percentages
            // scale both by 1024, which yields the same integer.
            sdProgress.setProgress(percentUsed(getSdStorageMb(true), getSdStorageMb(false)));

            sdPercentText.setText(percentUsed(getSdStorageMb(true) * 1024, getSdStorageMb(false) * 1024)+" %");

        } else {
            sdCard.setVisibility(View.GONE);

        }
    }

    public void shareApp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            // The shared text is the app name in lowercase followed by a Play Store link built
            // from this package name.
            String shareMessage = "Download this amazing " + activity.getString(R.string.app_name).toLowerCase() + " app from play store" + "\n\n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, (shareMessage + "https://play.google.com/store/apps/details?id=" + activity.getPackageName()) + "\n\n");
            // A chooser lets the user pick the target app; a failure to start it is caught and
            // printed.
            activity.startActivity(Intent.createChooser(sendIntent, "choose one"));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because every findViewById there reads from it.
        setContentView(R.layout.activity_memory);
        initViews();
        // The native ad goes into the placeholder frame that onResume hides when ads are disabled.
        AdHelper.loadNativeAd(this, (FrameLayout) findViewById(R.id.fl_adplaceholder));
    }

    @Override
    public void onResume() {
        super.onResume();


        // Rechecked on every resume, so the placeholder is hidden whenever AppState reports ads
        // off.
        if (!AppState.areAdsEnabled(getApplicationContext())) {
            findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
        }

        // Share button visibility follows the same AppUtils check on every resume.
        if (AppUtils.isAdsRemoved(MemoryActivity.this)) {
            shareButton.setVisibility(View.GONE);

            if (showAdOnResume) {
                refreshMoreAppAd();
            }
        } else {
            shareButton.setVisibility(View.VISIBLE);

        }




    }


    /*Internal memory*/
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public double getFreeInternalMb() {
        // Free space is measured on the partition holding the app's files directory, as the total.
        File path = getApplicationContext().getFilesDir();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long availableBlocks;
        // The long getters exist from API 18; older devices fall back to the int versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        // Bytes become whole MB by integer division before widening to double; 4096-byte blocks
        // times 2621440 available blocks give 10240 MB.
        return (blockSize * availableBlocks) / 1024 / 1024;
    }

    /**
     * Total size of the same partition that getFreeInternalMb measures, from File.getTotalSpace,
     * in whole MB.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public double getTotalInternalMb() {
        final File file = new File(getApplicationContext().getFilesDir().getAbsoluteFile().toString());
        return file.getTotalSpace() / 1024 / 1024;
    }

    /*END Internal memory*/

    /*External memory*/
    // Returns the total space of the removable storage in MB when total is true, else its free space
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public double getSdStorageMb(boolean total) {
        File storageFile = null;
        String extDirPath = "";
        // Volumes are found by listing /storage and taking the first entry Environment reports as
        // removable; entries that throw are logged and skipped, and extDirPath stays empty when
        // none qualifies.
        File storageRoot = new File("/storage");
        if (storageRoot.exists()) {
            for (File sto : storageRoot.listFiles()) {
                if (sto.exists()) {
                    try {
                        if (Environment.isExternalStorageRemovable(sto))   // skip internal memory
                        {
                            extDirPath = sto.getAbsolutePath();
                            break;
                        }
                    } catch (Exception exc) {
                        Log.e("TAG", exc.toString());
                    }
                }
            }
        }
        storageFile = new File(extDirPath);
        if (total) return (storageFile.getTotalSpace() / 1024 / 1024);
        else return (storageFile.getFreeSpace() / 1024 / 1024);
    }


    /*END External memory */
    private int percentUsed(double total, double available) {
        // Integer percentage of total in use, truncated toward zero; total 64 and available 16
        // give (64 - 16) * 100 / 64 = 75.
        return (int) ((total - available) * 100 / total);
    }
}
