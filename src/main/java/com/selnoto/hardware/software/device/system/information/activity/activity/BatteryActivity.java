/*
 * Shows the device's battery state on one screen and keeps it current. initViews binds the views
 * and fills them once from the last battery broadcast through updateBatteryInfo. onCreate then
 * registers mBatInfoReceiver for later battery changes, and onDestroy unregisters it. The capacity
 * figures come from a reflective read of the platform power profile, scaled by the charge level.
 * The share button, and an animated button tied to the application's shared interstitial ad, are
 * shown or hidden by the AppUtils.isAdsRemoved check in initViews and onResume.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listener.AppUtils;
import app.ui.listener.BatteryAdButtonListener;
import app.ui.listener.BatteryBannerAdListener;
import app.ui.listener.BatteryClickListener;
import app.ui.listener.BatteryCloseListener;
import app.ui.listener.BatteryNoopListener;
import app.ui.listener.BatteryReceiver;

import com.selnoto.hardware.software.device.system.information.R;

public class BatteryActivity extends AppCompatActivity {

    public static final String TAG = "SensorActivity";
    public TextView statusText;
    public TextView healthText;
    public TextView voltageText;
    public TextView technologyText;
    public TextView temperatureText;
    public TextView totalCapacityText;
    public TextView capacityText;
    public ImageView backButton;
    public ProgressBar batteryProgress;
    public TextView percentText;
    public ImageView shareButton;
    public ImageView moreAppButton, blastButton;
    /**
     * Set to this screen in onCreate. shareApp reads it, so sharing only works once onCreate has
     * run.
     */
    public Activity activity;
    /**
     * Checked in onResume before loadAd runs; no shown code changes it from true.
     */
    public Boolean adEnabled = true;


    /**
     * Binds the animated button and starts its frame animation. The button starts hidden, and
     * loadAd decides whether it becomes visible. Of the two click listeners set here, only the
     * BatteryAdButtonListener set last stays attached. loadAd reads moreAppButton, so this must
     * run before any loadAd call.
     */
    private void setupMoreAppButton()
    {
        moreAppButton = findViewById(R.id.iv_more_app);
        blastButton = findViewById(R.id.iv_blast);
        moreAppButton.setOnClickListener(new BatteryNoopListener(this));
        moreAppButton.setVisibility(View.GONE);
        moreAppButton.setBackgroundResource(R.drawable.animation_list_filling);
        ((AnimationDrawable)moreAppButton.getBackground()).start();
        loadAd();
        moreAppButton.setOnClickListener(new BatteryAdButtonListener(this));

    }

    /**
     * Works on the interstitial ad held by the application singleton, so every screen using it
     * sees the same state. A loaded ad reveals the button. An ad not yet loaded is dropped
     * together with its request, a new load is started, and a BatteryBannerAdListener is attached
     * to the new instance. With no ad at all nothing happens, and any exception is only printed.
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

                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new BatteryBannerAdListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired,
     * because unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    public BroadcastReceiver mBatInfoReceiver = new BatteryReceiver(this);

    public void updateBatteryInfo() {

        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver registers nothing and only returns the last sticky
        // ACTION_BATTERY_CHANGED intent. This reads the current state once and needs no
        // unregistering.
        Intent batteryStatus = this.getApplicationContext().registerReceiver(null, iFilter);

        // Missing extras default to 0. That matches none of the health or status constants below,
        // so those texts keep whatever they showed before.
        int health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

        // The level is treated as a percentage out of 100. A missing level gives -1 and shows as
        // "-1%".
        batteryProgress.setProgress(batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
        percentText.setText(batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) + "%");

        if (health == BatteryManager.BATTERY_HEALTH_COLD) {
            healthText.setText("Cool");
        } else if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
            healthText.setText("Dead");
        } else if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
            healthText.setText("Good");
        } else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
            healthText.setText("Over Voltage");
        } else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
            healthText.setText("Overheat");
        } else if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
            healthText.setText("Unspecified Failure");
        } else if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
            healthText.setText("Unknown");
        }

        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            statusText.setText("Charging");
        } else if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
            statusText.setText("Discharging");
        } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
            statusText.setText("Full");
        } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
            statusText.setText("Not Charging");
        } else if (status == BatteryManager.BATTERY_STATUS_UNKNOWN) {
            statusText.setText("Unknown");
        }

        // The extra is in tenths of a degree Celsius, so 312 becomes 31.2.
        double temp = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);

        temp = (temp / 10);

        Log.d(TAG, "BatteryTemp: " + temp);

        // The value is in millivolts: 4235 divided by 1000 shows as "4.2 Volt".
        float voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
        String technology = batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

        temperatureText.setText(temp + " ℃");
        voltageText.setText(String.format("%.1f", voltage / 1000) + " Volt");
        technologyText.setText(technology);
        // The charged amount is capacity times level over 100, so 4000 mAh at level 80 gives
        // "3200mAh". The reflective capacity lookup runs once here and again on the next line.
        capacityText.setText(String.format("%.0f", getChargedAmount(batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1), getBatteryCapacity())) + "mAh");
        totalCapacityText.setText(String.format("%.0f", getBatteryCapacity()) + "mAh");

    }
    /**
     * Builds a plain-text send intent whose text names the app and links to its store page by
     * package name, then opens a chooser. Any exception is printed and ignored.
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
        activity=this;
        initViews();
        // Registered after initViews has bound the views. Because ACTION_BATTERY_CHANGED is
        // sticky, the receiver also gets the current state soon after registering.
        this.registerReceiver(this.mBatInfoReceiver,
                new IntentFilter(
                        Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBatInfoReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        // The same check gates setupMoreAppButton in initViews, so moreAppButton is already bound
        // whenever loadAd runs from here.
        if (AppUtils.isAdsRemoved(this)) {
            shareButton.setVisibility(View.GONE);
            if (adEnabled) {
                loadAd();
            }
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    // Reads the design capacity (mAh) from the hidden PowerProfile class via reflection.
    public Double getBatteryCapacity() {

        // If the class or its constructor cannot be reached, this stays null. The instance call
        // below then throws and is caught, so the method returns 0 and both capacity texts read
        // "0mAh".
        Object mPowerProfile = null;
        try {
            mPowerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        double batteryCapacity = 0;

        try {
            // The profile's "battery.capacity" entry is the design capacity in mAh, returned boxed
            // as a Double.
            batteryCapacity = (Double) Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getMethod("getAveragePower", String.class)
                    .invoke(mPowerProfile, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return batteryCapacity;
    }

    /**
     * Every text view must be bound before updateBatteryInfo writes to it, so that call comes
     * after all the bindings.
     */
    public void initViews() {
        healthText =  findViewById(R.id.tvHealth);
         statusText =  findViewById(R.id.tvStatus);
         temperatureText =  findViewById(R.id.tvTemperature);
         voltageText =  findViewById(R.id.tvVoltage);
         technologyText =  findViewById(R.id.tvTechnology);
         capacityText =  findViewById(R.id.tvCapacity);
         totalCapacityText =  findViewById(R.id.tvTotalCapacity);
        batteryProgress = findViewById(R.id.progressBattery);
        percentText = findViewById(R.id.batteryPercent);
        shareButton = findViewById(R.id.iv_share);
        shareButton.setOnClickListener(new BatteryClickListener(this));
        backButton = findViewById(R.id.ivBatteryBack);
        backButton.setOnClickListener(new BatteryCloseListener(this));
        updateBatteryInfo();
        if (AppUtils.isAdsRemoved(getApplicationContext())) {
            setupMoreAppButton();
        }
    }

    /**
     * Scales a capacity by a percentage: 25 percent of 3000 gives 750.0.
     */
    public Double getChargedAmount(int percent, Double totalCapacity) {
        return ((totalCapacity * percent) / 100);
    }
}
