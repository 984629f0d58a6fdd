/*
 * Shows CPU details on one screen, read from /proc/stat, /proc/cpuinfo, the cpu0 cpufreq files in
 * sysfs and Build constants. onCreate inflates activity_cpu and calls initViews. initViews wires
 * the back and share icons, sets up the ad button when AppUtils.isAdsRemoved is true, and fills
 * the process counters. It then calls updateCpuDetails for every other field. The interstitial ad
 * lives in the shared CpuHardwareInfoApplication instance: refreshAd either reveals the ad button
 * when that ad is loaded or starts a fresh load.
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

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.listener.AppUtils;
import app.ui.listener.CpuAdButtonListener;
import app.ui.listener.CpuEmptyClickListener;
import app.ui.listener.CpuFinishListener;
import app.ui.listener.CpuLoadAdListener;
import app.ui.listener.CpuRefreshListener;

import com.selnoto.hardware.software.device.system.information.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class CpuActivity extends AppCompatActivity {
    public static final String TAG = "SensorActivity";
    public ImageView shareView;
    public Activity activity;
    public ImageView displayBackView;
    public TextView cpuView;
    public TextView boardNameView;
    public TextView maxFrequencyView;
    public TextView minFrequencyView;
    public TextView currentFrequencyView;
    public TextView coresView;
    public TextView chipsetView;
    public TextView featureView;
    public TextView architectureView;
    public TextView instructionView;
    public TextView serialView;
    public TextView procRunningView;
    public TextView procBlockedView;
    public ImageView moreAppView;
    public ImageView blastView;
    /**
     * Read only in onResume: while true, and while AppUtils.isAdsRemoved is true, every resume
     * re-checks the shared interstitial through refreshAd.
     */
    public Boolean refreshOnResume = true;

    // Accessors used by the listener classes
    public static void shareApp(CpuActivity activity) {
        activity.shareAppLink();
    }

    /**
     * Returns null unless initMoreAppButton has run, and initViews calls that only when
     * AppUtils.isAdsRemoved is true. The same holds for getBlastView.
     */
    public static ImageView getMoreAppView(CpuActivity activity) {
        return activity.moreAppView;
    }

    public static ImageView getBlastView(CpuActivity activity) {
        return activity.blastView;
    }

    public static void refreshInterstitialAd(CpuActivity activity) {
        activity.refreshAd();
    }

    /**
     * Must run after setContentView, since every findViewById here searches the activity_cpu
     * layout. updateCpuDetails, refreshAd and onResume later use the views stored here.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initViews() {
        coresView = findViewById(R.id.tvCores);
        architectureView = findViewById(R.id.tvArchitecture);
        boardNameView = findViewById(R.id.tvBoardName);
        chipsetView = findViewById(R.id.tvChipset);
        maxFrequencyView = findViewById(R.id.tvMaxFrequency);
        minFrequencyView = findViewById(R.id.tvMinFrequency);
        currentFrequencyView = findViewById(R.id.tvCFrequency);
        instructionView = findViewById(R.id.tvInstruction);
        serialView = findViewById(R.id.tvSerial);
        procRunningView = findViewById(R.id.tvProRunning);
        procBlockedView = findViewById(R.id.tvProBlocked);
        featureView = findViewById(R.id.tvFeature);
        cpuView = findViewById(R.id.tvCPU);
        displayBackView = findViewById(R.id.ivDisplayBack);
        displayBackView.setOnClickListener(new CpuFinishListener(this));
        // shareAppLink reaches resources and startActivity through this field, so the field must
        // be set before sharing can work.
        activity = this;
        shareView = findViewById(R.id.iv_share);
        shareView.setOnClickListener(new CpuRefreshListener(this));


        // Without this branch, moreAppView and blastView stay null for the life of the activity.
        if (AppUtils.isAdsRemoved(getApplicationContext())){
            initMoreAppButton();
        }
            // The first line of /proc/stat is the aggregate cpu line and is read only to skip it.
            // The loop then looks for lines such as "procs_running 3". Splitting on runs of spaces
            // gives ["procs_running", "3"], so index 1 holds the count.
            try (RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r")) {
                String load = reader.readLine();

                load.split(" +");
                // These defaults stay on screen if no matching line exists or reading stops early.
                procRunningView.setText("Not Found");
                procBlockedView.setText("Not Found");
                while ((load = reader.readLine()) != null) {
                    if (load.contains("procs_running")) {
                        procRunningView.setText(load.split(" +")[1]);

                        {
                            // Example: "procs_blocked 0" yields "0" and the view shows 0. An empty
                            // token would fall back to "Not Found".
                            if (load.split(" +")[1] != null) {
                                if (load.split(" +")[1].matches("")) {
                                    procRunningView.setText("Not Found");
                                } else {
                                    procRunningView.setText(load.split(" +")[1]);
                                }
                            } else {
                                procRunningView.setText("Not Found");
                            }
                        }
                    }
                    if (load.contains("procs_blocked")) {
                        procBlockedView.setText(load.split(" +")[1]);

                        {
                            if (load.split(" +")[1] != null) {
                                if (load.split(" +")[1].matches("")) {
                                    procBlockedView.setText("Not Found");
                                } else {
                                    procBlockedView.setText(load.split(" +")[1]);

                                }
                            } else {
                                procBlockedView.setText("Not Found");
                            }
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        updateCpuDetails();
    }

    /**
     * Starts the button's frame animation, then calls refreshAd to decide visibility. The listener
     * set at the end replaces the first one, so a click reaches CpuAdButtonListener.
     */
    private void initMoreAppButton() {
        moreAppView = findViewById(R.id.iv_more_app);
        blastView = findViewById(R.id.iv_blast);
        moreAppView.setOnClickListener(new CpuEmptyClickListener(this));
        // Stays hidden until refreshAd finds a loaded ad.
        moreAppView.setVisibility(View.GONE);
        moreAppView.setBackgroundResource(R.drawable.animation_list_filling);
        // The cast holds because the background was just set from animation_list_filling. Any
        // other drawable type would throw ClassCastException here.
        AnimationDrawable frameAnimation = (AnimationDrawable) moreAppView.getBackground();
        frameAnimation.start();
        refreshAd();

        moreAppView.setOnClickListener(new CpuAdButtonListener(this));

    }

    /**
     * Does nothing when the application holds no ad. A loaded ad makes the button visible.
     * Otherwise the old ad's listener is cleared, both fields are nulled, loadInterstitialAd
     * builds a new ad and request, and a CpuLoadAdListener is attached to that new ad. Exceptions
     * are printed and swallowed.
     */
    private void refreshAd() {
        try {
            if (CpuHardwareInfoApplication.getInstance().interstitialAd != null) {
                if (CpuHardwareInfoApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("if", "if");
                    moreAppView.setVisibility(View.VISIBLE);
                } else {
                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(null);
                    CpuHardwareInfoApplication.getInstance().interstitialAd = null;
                    CpuHardwareInfoApplication.getInstance().adRequest = null;
                    CpuHardwareInfoApplication.getInstance().loadInterstitialAd();
                    // loadInterstitialAd swallows its own exceptions. If its constructor call
                    // failed, the field is still null here, and this call throws into the catch
                    // below.
                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new CpuLoadAdListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent and shows it in a chooser. The text is the lowercased
     * app name plus a store listing link formed from getPackageName().
     */
    private void shareAppLink() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            String shareBody = "Download this amazing " + activity.getString(R.string.app_name).toLowerCase() + " app from play store\n\n\n";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
            activity.startActivity(Intent.createChooser(sharingIntent, "choose one"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu);
        initViews();
    }

    /**
     * Runs on every return to the screen. When ads are removed, the share icon is hidden and the
     * ad state may be checked again. Otherwise the share icon is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.isAdsRemoved(this)){
            shareView.setVisibility(View.GONE);
            if (refreshOnResume){
                refreshAd();
            }
        } else {
            shareView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each readCpuInfo call re-reads and parses /proc/cpuinfo, so every get below is a fresh file
     * read. Missing Hardware, Serial and Processor keys show "Not Found". Frequencies come from
     * sysfs in kHz and are integer-divided by 1000, so 1804800 becomes 1804Mhz. A failed read
     * shows 0Mhz.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void updateCpuDetails() {
        // availableProcessors counts the processors available to the VM at this moment.
        coresView.setText("" + Runtime.getRuntime().availableProcessors());
        boardNameView.setText(Build.BOARD);
        try {// Read chipset, serial, features and processor from /proc/cpuinfo
            if (readCpuInfo().get("Hardware") == null) {
                chipsetView.setText("Not Found");
            } else {
                chipsetView.setText(readCpuInfo().get("Hardware"));
            }
            serialView.setText(readCpuInfo().get("Serial"));

            if (readCpuInfo().get("Serial") == null) {
                serialView.setText("Not Found");
            } else {
                serialView.setText(readCpuInfo().get("Serial"));
            }

            featureView.setText(readCpuInfo().get("Features"));

            if(readCpuInfo().get("Processor") == null){
                architectureView.setText("Not Found");
            }else{
                architectureView.setText(readCpuInfo().get("Processor"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        maxFrequencyView.setText((getMaxFrequency() / 1000) + "Mhz");
        currentFrequencyView.setText((getCurrentFrequency() / 1000) + "Mhz");
        minFrequencyView.setText((getMinFrequency() / 1000) + "Mhz");
        instructionView.setText(Arrays.toString(Build.SUPPORTED_ABIS));
        cpuView.setText((getMaxFrequency() / 1000) + "Mhz");
    }

    /**
     * Each line is split at ':', and only lines with a value part are kept. Keys are trimmed and
     * inner spaces become underscores, so "model name" turns into model_name and then cpu_model.
     * Only the text before a second colon is kept as the value. A later line with the same key
     * overwrites an earlier one, so per-core fields end with the last core's value.
     */
    public Map<String, String> readCpuInfo() throws IOException {
        Map<String, String> output = new HashMap<>();

        BufferedReader br = new BufferedReader(new FileReader("/proc/cpuinfo"));

        String s = br.readLine();
        while (s != null) {
            final String[] parts = s.split(":");
            if (parts.length > 1) {
                String key = parts[0].trim().replace(" ", "_");
                if (key.equals("model_name")) {
                    key = "cpu_model";
                }
                String value = parts[1].trim();
                if (key.equals("cpu_model")) {
                    value = value.replaceAll("\\s+", " ");
                }
                output.put(key, value);
            }
            s = br.readLine();
        }

        br.close();
        return output;
    }

    public int getCurrentFrequency() {
        String filepath = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";
        return readSysFileInt(filepath);
    }

    public int getMaxFrequency() {
        String filepath = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
        return readSysFileInt(filepath);
    }

    public int getMinFrequency() {
        String filepath = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq";
        return readSysFileInt(filepath);
    }

    /**
     * Reads the file by running cat in a child process, which is destroyed once its output is
     * consumed. The whole output is parsed as one int. A missing file, empty output or non-numeric
     * text all return 0.
     */
    public static int readSysFileInt(String path) {
        try {
            ProcessBuilder pb = new ProcessBuilder("/system/bin/cat", path);
            Process p = pb.start();
            try (InputStream in = p.getInputStream()) {
                return Integer.parseInt(readStream(in));
            } finally {
                p.destroy();
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Joins every line with no separator. A sysfs value such as "1804800" plus newline becomes
     * "1804800", ready for Integer.parseInt.
     */
    public static final String readStream(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        Scanner scr = new Scanner(in);
        while (scr.hasNextLine()) {
            sb.append(scr.nextLine());
        }
        return sb.toString();
    }
}
