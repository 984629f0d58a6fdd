/*
 * Shows live readings for eighteen Android sensor types on one screen, next to share and
 * promotional buttons. onCreate inflates the layout and calls initViews, which binds the views,
 * wires the click listeners, gets the SensorManager and calls registerSensors. registerSensors
 * stores each sensor the device has in a field and writes a supported or not-supported label.
 * onSensorChanged matches each event's sensor by reference against those fields and writes the
 * formatted values into the matching TextView. onPause and onResume stop and restart the updates,
 * and loadInterstitialAd reads and replaces ad state held on the CpuHardwareInfoApplication
 * singleton.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnoto.hardware.software.device.system.information.R;

import app.ui.listener.AppUtils;
import app.ui.listener.SensorBackClickListener;
import app.ui.listener.SensorCloseClickListener;
import app.ui.listener.SensorFailAdListener;
import app.ui.listener.SensorNoOpClickListener;
import app.ui.listener.SensorStartClickListener;

/**
 * Implements SensorEventListener, so passing this to registerListener sends every sensor event to
 * onSensorChanged and accuracy changes to onAccuracyChanged.
 */
public class SensorActivity extends AppCompatActivity implements SensorEventListener {
    public static final String TAG = "SensorActivity";
    /**
     * Assigned in initViews from the application context; onPause and onResume dereference it, so
     * onCreate must have run first, which the activity lifecycle guarantees.
     */
    public SensorManager sensorManager;
    /**
     * A field stays null when getDefaultSensor finds no sensor of that type; onSensorChanged
     * compares event sensors by reference, so a null field never matches an event.
     */
    public Sensor accelerometerSensor, magnetometerSensor, proximitySensor, lightSensor, gravitySensor,
            orientationSensor, gyroscopeSensor, rawGyroscopeSensor, rawMagnetometerSensor, rotationSensor,
            gameRotationSensor, geoRotationSensor, linearAccelerationSensor, ambientPressureSensor,
            ambientTemperatureSensor, deviceTemperatureSensor, stepCounterSensor, humiditySensor;

    /**
     * Bound in initViews; each view first shows a supported or not-supported label and is then
     * overwritten with the latest reading for its sensor.
     */
    public TextView accelerometerText, magnetometerText, proximityText, lightText, gravityText, orientationText,
            gyroscopeText, rawGyroscopeText, rawMagnetometerText, rotationText, gameRotationText, geoRotationText,
            linearAccelerationText, pressureText, temperatureText, deviceTemperatureText, stepCounterText, humidityText;
    public ImageView backImage;
    /**
     * moreAppImage and blastImage are assigned only in initMoreAppViews, which runs only when
     * AppUtils.isAdsRemoved returns true; otherwise they stay null.
     */
    public ImageView moreAppImage, shareImage, blastImage;
    /**
     * Set to this in onCreate; shareApp reads resources and starts the chooser through this field.
     */
    public Activity activity;
    /**
     * onResume calls loadInterstitialAd only while this is true; it starts as true.
     */
    public Boolean shouldShowAd = true;

    /**
     * Static entry point that lets code outside this class run the private shareApp on a given
     * instance.
     */
    public static void callShareApp(SensorActivity activity) {
        activity.shareApp();
    }

    /**
     * Returns null if initMoreAppViews has not run for this instance.
     */
    public static ImageView getMoreAppImage(SensorActivity activity) {
        return activity.moreAppImage;
    }

    /**
     * Returns null if initMoreAppViews has not run for this instance.
     */
    public static ImageView getBlastImage(SensorActivity activity) {
        return activity.blastImage;
    }

    /**
     * Static entry point that lets code outside this class run the private loadInterstitialAd on a
     * given instance.
     */
    public static void callLoadInterstitialAd(SensorActivity activity) {
        activity.loadInterstitialAd();
    }

    /**
     * Must run after setContentView, because findViewById only searches the inflated layout. The
     * text views must be bound before registerSensors writes its labels into them.
     */
    @SuppressLint("WrongConstant")
    private void initViews() {
        accelerometerText = findViewById(R.id.tvAccelerometer);
        humidityText = findViewById(R.id.tvHumidity);
        pressureText = findViewById(R.id.tvPressure);
        temperatureText = findViewById(R.id.tvTemperature);
        deviceTemperatureText = findViewById(R.id.tvDTemperature);
        geoRotationText = findViewById(R.id.tvGeoRotation);
        gravityText = findViewById(R.id.tvGravity);
        gyroscopeText = findViewById(R.id.tvGyro);
        lightText = findViewById(R.id.tvLight);
        linearAccelerationText = findViewById(R.id.tvLAcceler);
        magnetometerText = findViewById(R.id.tvMegneto);
        orientationText = findViewById(R.id.tvOriantation);
        proximityText = findViewById(R.id.tvProximity);
        rawGyroscopeText = findViewById(R.id.tvRawGyro);
        rawMagnetometerText = findViewById(R.id.tvRawMegneto);
        rotationText = findViewById(R.id.tvRotation);
        gameRotationText = findViewById(R.id.tvGame);
        stepCounterText = findViewById(R.id.tvStep);
        backImage = findViewById(R.id.ic_back);
        shareImage = findViewById(R.id.iv_share);

        // Each listener receives this activity, so it can reach the instance and the static
        // helpers above.
        shareImage.setOnClickListener(new SensorBackClickListener(this));
        backImage.setOnClickListener(new SensorCloseClickListener(this));

        // The sensor service is requested from the application context rather than from the
        // activity itself.
        sensorManager = (SensorManager)getApplicationContext().getSystemService(SENSOR_SERVICE);

        // Runs only after sensorManager and all text views are set, since registerSensors uses
        // both.
        registerSensors();

        // The more-app button and its animation are set up only when AppUtils.isAdsRemoved returns
        // true.
        if (AppUtils.isAdsRemoved(getApplicationContext())) {
            initMoreAppViews();
        }
    }

    /**
     * Hides the more-app button, starts its frame animation, then lets loadInterstitialAd make the
     * button visible if an ad is ready. A view holds a single click listener, so the
     * SensorStartClickListener set last replaces the SensorNoOpClickListener set first.
     */
    private void initMoreAppViews() {
        moreAppImage = findViewById(R.id.iv_more_app);
        blastImage = findViewById(R.id.iv_blast);
        moreAppImage.setOnClickListener(new SensorNoOpClickListener(this));
        moreAppImage.setVisibility(View.GONE);
        // The background must be set before the next line reads it. The cast there assumes this
        // drawable inflates to an AnimationDrawable; any other type would throw
        // ClassCastException, which nothing here catches.
        moreAppImage.setBackgroundResource(R.drawable.animation_list_filling);
        ((AnimationDrawable) (moreAppImage.getBackground())).start();
        // Called after moreAppImage is assigned, because loadInterstitialAd may change that view's
        // visibility.
        loadInterstitialAd();
        moreAppImage.setOnClickListener(new SensorStartClickListener(this));
    }

    /**
     * Does nothing when the application holds no ad object. If the ad has loaded, the more-app
     * button is shown. If not, the old ad, its listener and its request are cleared, a new load is
     * started, and a SensorFailAdListener is attached to the new ad. Any exception is printed and
     * swallowed, so callers never see a failure.
     */
    private void loadInterstitialAd() {
        try {
            if (CpuHardwareInfoApplication.getInstance().interstitialAd != null) {
                if (CpuHardwareInfoApplication.getInstance().interstitialAd.isLoaded()) {
                    Log.e("if", "if");
                    // moreAppImage is null when initMoreAppViews has not run; the
                    // NullPointerException that follows is caught by the handler below.
                    moreAppImage.setVisibility(View.VISIBLE);
                } else {
                    // Ad not ready yet: drop it and request a fresh one
                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(null);
                    CpuHardwareInfoApplication.getInstance().interstitialAd = null;
                    CpuHardwareInfoApplication.getInstance().adRequest = null;
                    CpuHardwareInfoApplication.getInstance().loadInterstitialAd();
                    // The new listener is tied to this activity so that a failed load can be
                    // handled here.
                    CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new SensorFailAdListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each block follows the same pattern: look up the default sensor of one type, keep it in its
     * field, register this listener at SENSOR_DELAY_NORMAL and write a label. If no sensor exists,
     * the field stays null and a not-supported message is shown instead.
     */
    private void registerSensors() {
        // getDefaultSensor is called once for the check and again for the assignment; both calls
        // return the device's default sensor for the type.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(SensorActivity.this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
            accelerometerText.setText("Supported");
        } else {
            accelerometerText.setText("Accelerometer Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY) != null) {
            humiditySensor = sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);
            sensorManager.registerListener(SensorActivity.this, humiditySensor, SensorManager.SENSOR_DELAY_NORMAL);
            humidityText.setText("Supported");
        } else {
            humidityText.setText("Humidity Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) != null) {
            ambientPressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            sensorManager.registerListener(SensorActivity.this, ambientPressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
            pressureText.setText("Supported");
        } else {
            pressureText.setText("Ambient Pressure Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE) != null) {
            ambientTemperatureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
            sensorManager.registerListener(SensorActivity.this, ambientTemperatureSensor, SensorManager.SENSOR_DELAY_NORMAL);
            temperatureText.setText("Supported");
        } else {
            temperatureText.setText("Ambient Temperature Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_TEMPERATURE) != null) {
            deviceTemperatureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_TEMPERATURE);
            sensorManager.registerListener(SensorActivity.this, deviceTemperatureSensor, SensorManager.SENSOR_DELAY_NORMAL);
            deviceTemperatureText.setText("Supported");
        } else {
            deviceTemperatureText.setText("Device Temperature Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR) != null) {
            geoRotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR);
            sensorManager.registerListener(SensorActivity.this, geoRotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
            geoRotationText.setText("Supported");
        } else {
            geoRotationText.setText("Georotation Sensor Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null) {
            gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            sensorManager.registerListener(SensorActivity.this, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            gravityText.setText("Supported");
        } else {
            gravityText.setText("Gravity Sensor Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
            gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            sensorManager.registerListener(SensorActivity.this, gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);
            gyroscopeText.setText("Supported");
        } else {
            gyroscopeText.setText("Gyroscope Sensor Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null) {
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            sensorManager.registerListener(SensorActivity.this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            lightText.setText("Supported");
        } else {
            lightText.setText("Light Sensor Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION) != null) {
            linearAccelerationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
            sensorManager.registerListener(SensorActivity.this, linearAccelerationSensor, SensorManager.SENSOR_DELAY_NORMAL);
            linearAccelerationText.setText("Supported");
        } else {
            linearAccelerationText.setText("Linear Acceleration Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(SensorActivity.this, magnetometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
            magnetometerText.setText("Supported");
        } else {
            magnetometerText.setText("Megnetometer Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null) {
            orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            sensorManager.registerListener(SensorActivity.this, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
            orientationText.setText("Supported");
        } else {
            orientationText.setText("Orientation Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null) {
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            sensorManager.registerListener(SensorActivity.this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            // This placeholder stays until the first proximity event replaces 1.0 with the
            // reported value.
            proximityText.setText("Put hand closer than 1.0 cm");
        } else {
            proximityText.setText("Proximity Sensor Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED) != null) {
            rawGyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED);
            sensorManager.registerListener(SensorActivity.this, rawGyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);
            rawGyroscopeText.setText("Supported");
        } else {
            rawGyroscopeText.setText("Raw Gyroscope Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED) != null) {
            rawMagnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED);
            sensorManager.registerListener(SensorActivity.this, rawMagnetometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
            rawMagnetometerText.setText("Supported");
        } else {
            rawMagnetometerText.setText("Raw Magnetometer Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null) {
            rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            sensorManager.registerListener(SensorActivity.this, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
            rotationText.setText("Supported");
        } else {
            rotationText.setText("Rotation Sensor Not Supported");
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR) != null) {
            gameRotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
            sensorManager.registerListener(SensorActivity.this, gameRotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
            gameRotationText.setText("Supported");
        } else {
            gameRotationText.setText("Game Rotation Sensor Not Supported");
        }

        // The step counter is registered like the others, and its label stays until the first
        // event arrives.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null) {
            stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            sensorManager.registerListener(SensorActivity.this, stepCounterSensor, SensorManager.SENSOR_DELAY_NORMAL);
            stepCounterText.setText("Supported");
        } else {
            stepCounterText.setText("Step Counter Not Supported");
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent. The subject is the app name, and the body is a
     * lowercased promotional line plus a Play Store address formed from this package's name. The
     * intent is shown in a chooser. Any exception, such as a null activity field, is printed and
     * swallowed.
     */
    private void shareApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            // toLowerCase() uses the default locale, so casing rules depend on the device
            // language.
            String shareMessage = "Download this amazing " + activity.getString(R.string.app_name).toLowerCase()
                    + " app from play store\n\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + activity.getPackageName()
                    + "\n\n";
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            activity.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the layout must be inflated before initViews looks up views, and activity is
     * set before any click can reach shareApp.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor);
        activity = this;
        initViews();
    }

    /**
     * unregisterListener(this) without a sensor argument removes this listener from every sensor,
     * so no updates arrive while the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    /**
     * Re-registers this listener for every sensor field after a pause. The accelerometer uses
     * SENSOR_DELAY_GAME, a faster rate than the SENSOR_DELAY_NORMAL used for the rest.
     */
    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(SensorActivity.this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(SensorActivity.this, magnetometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, rawMagnetometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, rawGyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, gameRotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, linearAccelerationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, geoRotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, stepCounterSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, ambientTemperatureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, ambientPressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, humiditySensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(SensorActivity.this, deviceTemperatureSensor, SensorManager.SENSOR_DELAY_NORMAL);

        // When AppUtils.isAdsRemoved is true, the share button is hidden and an ad refresh is
        // attempted while shouldShowAd holds; otherwise the share button is shown.
        if (AppUtils.isAdsRemoved(this)) {
            shareImage.setVisibility(View.GONE);
            if(shouldShowAd) {
                loadInterstitialAd();
            }
        } else {
            shareImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Dispatches by reference equality against the stored fields, so only the first matching
     * branch runs for each event. Most values use "%.1f", which rounds and uses the default
     * locale's decimal separator. For example, accelerometer values {0.12, 9.81, -0.3} become "X=
     * 0.1 m/s²", "Y= 9.8 m/s²" and "Z= -0.3 m/s²" on three lines.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor == accelerometerSensor) {
            String x = String.format("%.1f", sensorEvent.values[0]);
            String y = String.format("%.1f", sensorEvent.values[1]);
            String z = String.format("%.1f", sensorEvent.values[2]);
            accelerometerText.setText("X= " + x + " m/s" + "\u00b2"
                    + "\nY= " + y + " m/s" + "\u00b2" + "\nZ= "
                    + z + " m/s" + "\u00b2");
        } else if (sensorEvent.sensor == magnetometerSensor) {
            // Each axis is put on its own line by the trailing newline, and the last axis has
            // none.
            String x = String.format("%.1f", sensorEvent.values[0]) + "T" + "\n";
            String y = String.format("%.1f", sensorEvent.values[1]) + "T" + "\n";
            String z = String.format("%.1f", sensorEvent.values[2]) + "T";
            magnetometerText.setText(x + y + z);
        } else if (sensorEvent.sensor == rawMagnetometerSensor) {
            // Formatted the same way as the calibrated magnetometer, but written to its own view.
            String x = String.format("%.1f", sensorEvent.values[0]) + "T" + "\n";
            String y = String.format("%.1f", sensorEvent.values[1]) + "T" + "\n";
            String z = String.format("%.1f", sensorEvent.values[2]) + "T";
            rawMagnetometerText.setText(x + y + z);
        } else if (sensorEvent.sensor == proximitySensor) {
            // The raw float is appended without formatting, so a value of 5.0 shows as "Put hand
            // closer than 5.0 cm".
            proximityText.setText("Put hand closer than " + sensorEvent.values[0] + " cm");
        } else if (sensorEvent.sensor == lightSensor) {
            // One decimal, e.g. 312.47 becomes "312.5lux".
            lightText.setText(String.format("%.1f", sensorEvent.values[0]) + "lux");
        } else if (sensorEvent.sensor == gyroscopeSensor) {
            // Each angular rate is rounded to one decimal with its unit, e.g. 0.04 becomes
            // "0.0rad/s".
            String x = String.format("%.1f", sensorEvent.values[0]) + "rad/s" + "\n";
            String y = String.format("%.1f", sensorEvent.values[1]) + "rad/s" + "\n";
            String z = String.format("%.1f", sensorEvent.values[2]) + "rad/s";
            gyroscopeText.setText(x + y + z);
        } else if (sensorEvent.sensor == rawGyroscopeSensor) {
            String x = String.format("%.1f", sensorEvent.values[0]) + "rad/s" + "\n";
            String y = String.format("%.1f", sensorEvent.values[1]) + "rad/s" + "\n";
            String z = String.format("%.1f", sensorEvent.values[2]) + "rad/s";
            rawGyroscopeText.setText(x + y + z);
        } else if (sensorEvent.sensor == orientationSensor) {
            // Values arrive in degrees and are shown with two decimals, e.g. an azimuth of 123.456
            // becomes "Azimuth: 123.46°".
            float azimuth = sensorEvent.values[0];
            float pitch = sensorEvent.values[1];
            float roll = sensorEvent.values[2];
            String valAzimuth = String.format("%.2f", azimuth);
            String valPitch = String.format("%.2f", pitch);
            String valRoll = String.format("%.2f", roll);
            orientationText.setText("Azimuth: " + valAzimuth + "\u00b0"
                    + "\nPitch: " + valPitch + "\u00b0" + "\nRoll: " + valRoll + "\u00b0");
        } else if (sensorEvent.sensor == rotationSensor) {
            // Only values[0] to values[2] are shown; any further elements in the event's array are
            // ignored.
            String x = String.format("%.1f", sensorEvent.values[0]);
            String y = String.format("%.1f", sensorEvent.values[1]);
            String z = String.format("%.1f", sensorEvent.values[2]);
            rotationText.setText("X= " + x + " " + "\nY= " + y + " " + "\nZ= "
                    + z);
        } else if (sensorEvent.sensor == gameRotationSensor) {
            // Same three-component layout as the rotation vector, written to its own view.
            String x = String.format("%.1f", sensorEvent.values[0]);
            String y = String.format("%.1f", sensorEvent.values[1]);
            String z = String.format("%.1f", sensorEvent.values[2]);
            gameRotationText.setText("X= " + x + " " + "\nY= " + y + " " + "\nZ= "
                    + z);
        } else if (sensorEvent.sensor == linearAccelerationSensor) {
            // Shown without units, unlike the accelerometer and gravity readings.
            String x = String.format("%.1f", sensorEvent.values[0]);
            String y = String.format("%.1f", sensorEvent.values[1]);
            String z = String.format("%.1f", sensorEvent.values[2]);
            linearAccelerationText.setText("X= " + x + " " + "\nY= " + y + " "
                    + "\nZ= " + z);
        } else if (sensorEvent.sensor == gravitySensor) {
            // Shown with m/s² units on each axis, like the accelerometer.
            String x = String.format("%.1f", sensorEvent.values[0]);
            String y = String.format("%.1f", sensorEvent.values[1]);
            String z = String.format("%.1f", sensorEvent.values[2]);
            gravityText.setText("X= " + x + " m/s" + "\u00b2" + "\nY= " + y + " m/s" + "\u00b2" + "\nZ= "
                    + z + " m/s" + "\u00b2");
        } else if (sensorEvent.sensor == geoRotationSensor) {
            // Only the first three components are shown, in the same layout as the other rotation
            // vectors.
            String x = String.format("%.1f", sensorEvent.values[0]);
            String y = String.format("%.1f", sensorEvent.values[1]);
            String z = String.format("%.1f", sensorEvent.values[2]);
            geoRotationText.setText("X= " + x + " " + "\nY= " + y + " " + "\nZ= "
                    + z);
        } else if (sensorEvent.sensor == stepCounterSensor){
            // The count arrives as a float and is shown with one decimal, e.g. 1234 becomes
            // "1234.0 Steps".
            stepCounterText.setText(String.format("%.1f", sensorEvent.values[0]) + " Steps");
        } else if (sensorEvent.sensor == ambientTemperatureSensor) {
            // One decimal followed by a degree sign and C, e.g. 21.37 becomes "21.4 °C".
            temperatureText.setText(String.format("%.1f", sensorEvent.values[0]) + " " + "\u00b0" + "C");
        } else if (sensorEvent.sensor == ambientPressureSensor) {
            // One decimal followed by hPa, e.g. 1013.25 becomes "1013.3 hPa" under half-up
            // rounding.
            pressureText.setText(String.format("%.1f", sensorEvent.values[0]) + " hPa");
        } else if (sensorEvent.sensor == humiditySensor) {
            // One decimal followed by a space and a percent sign, e.g. 45.0 becomes "45.0 %".
            humidityText.setText(String.format("%.1f", sensorEvent.values[0]) + " %");
        } else if (sensorEvent.sensor == deviceTemperatureSensor) {
            // Formatted the same way as the ambient temperature, but written to its own view.
            deviceTemperatureText.setText(String.format("%.1f", sensorEvent.values[0]) + " " + "\u00b0" + "C");
        } else if (sensorEvent.sensor == lightSensor) {
            lightText.setText(String.format("%.1f", sensorEvent.values[0]) + "lux");
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored, so the readings never show
     * accuracy.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
