/*
 * Opens the device, display, feature, sensor, SIM and camera screens under Robolectric and checks
 * the texts they build from shadowed system services. Each test shapes permissions, telephony,
 * Build, clock, sensors or cameras first, because the screens read them while being set up. open()
 * reaches a screen through the main menu's card, using the intent that card started, and puts a
 * LoadedAd into the application's interstitialAd. buttons() casts that field back, so it only
 * works on a screen reached through open(). The @Before runs AsyncTask work inline, so a screen's
 * tasks have finished once its setup returns.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import app.ads2.PreferenceHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.selnoto.hardware.software.device.system.information.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Proxy;
import java.net.NetworkInterface;
import java.time.Duration;
import java.util.StringJoiner;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/** The device, display, feature, sensor, SIM and camera screens, opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTwoTest {
    /**
     * The Robolectric application: permissions are granted and system services are shaped through
     * it before a screen is built.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** An interstitial that has loaded, so the screens show their more-app button. */
    static class LoadedAd extends InterstitialAd {
        /**
         * Holds the listener the screen registered, so buttons() can fire onAdClosed on it; it
         * stays null if the screen never calls setAdListener.
         */
        AdListener listener;
        /**
         * Counts show() calls; buttons() expects exactly one per more-app click.
         */
        int shown;
        LoadedAd() { super(RuntimeEnvironment.getApplication()); }
        /**
         * Always true, so every screen takes its loaded-ad branch and shows the more-app button.
         */
        @Override public boolean isLoaded() { return true; }
        @Override public void setAdListener(AdListener l) { listener = l; }
        @Override public void show() { shown++; }
    }

    @Before
    public void runTasksInline() {
        // Each AsyncTask's background work runs on the calling thread, so no background thread has
        // to finish before a test asserts.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Clicks the main menu's card and starts the screen it asks for; the ad is loaded. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> open(int card) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the cards ignore taps in the first second
        // Replaced after the menu is set up and before the click, so the screen that the click
        // starts finds this ad.
        CpuHardwareInfoApplication.getInstance().interstitialAd = new LoadedAd();
        main.findViewById(card).performClick();
        // The class is read from the started intent's component and loaded by name, so one helper
        // serves every card; the intent is passed on so its extras reach the screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        // Unchecked: the caller's type argument is not compared with the class the card started,
        // so a wrong T fails only where the result is used.
        return (ActivityController<T>) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    /**
     * Telephony shadow for setting device ids, SIM country and the read-phone-state flag before a
     * screen reads them.
     */
    private ShadowTelephonyManager tm() {
        return shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /** The texts of the views, joined with '|'. */
    private static String texts(Activity a, int... ids) {
        StringJoiner j = new StringJoiner("|");
        // Every id must name a TextView, or the cast throws; for example tvModel and tvManufacture
        // give "Pixel 9|Acme".
        for (int id : ids) j.add(((TextView) a.findViewById(id)).getText());
        return j.toString();
    }

    /** Share, the more-app button with its blast and ad listener, then back: on each screen. */
    private static void buttons(Activity a, int back) {
        // The cast fails unless open() put a LoadedAd in the application first.
        LoadedAd ad = (LoadedAd) CpuHardwareInfoApplication.getInstance().interstitialAd;
        View more = a.findViewById(R.id.iv_more_app), blast = a.findViewById(R.id.iv_blast);
        a.findViewById(R.id.iv_share).performClick();
        // The share click starts a chooser, and the send intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + a.getPackageName()));
        assertTrue(more.isShown() && !blast.isShown());
        more.performClick();
        // One click must show the ad exactly once and swap the more-app button for the blast view.
        assertTrue(ad.shown == 1 && !more.isShown() && blast.isShown());
        // Closing the ad through the listener the screen registered must bring the more-app button
        // back.
        ad.listener.onAdClosed();
        assertTrue(more.isShown() && !blast.isShown());
        a.findViewById(back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void deviceScreenShowsBuildAndImeisAndKeepsUptimeTicking() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Two slots, shown in slot order and joined by a newline: "35000001\n35000002".
        tm().setDeviceId(0, "35000001");
        tm().setDeviceId(1, "35000002");
        ShadowBuild.setModel("Pixel 9");
        ShadowBuild.setManufacturer("Acme");
        // Twenty-five hours plus the two seconds idled in open() give "25:00:02": hours past 24
        // are not folded into days.
        ShadowSystemClock.advanceBy(Duration.ofHours(25));
        ActivityController<DeviceInfoActivity> c = open(R.id.cardDevice);
        DeviceInfoActivity a = c.get();
        assertEquals("Pixel 9|Acme|35000001\n35000002|25:00:02",
                texts(a, R.id.tvModel, R.id.tvManufacture, R.id.tvIMEI, R.id.tvSystemUptime));
        // 25:00:02 plus 2.5 s is 25:00:04.5, shown as "25:00:04", so only whole seconds are
        // displayed.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("25:00:04", texts(a, R.id.tvSystemUptime));
        c.pause();
        // Five seconds pass while paused and the text stays at 25:00:04, so the ticking stops on
        // pause.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("25:00:04", texts(a, R.id.tvSystemUptime));
        // Resumed before buttons(), so the screen is in its normal state for the share, ad and
        // back clicks.
        c.resume();
        buttons(a, R.id.ivDeviceBack);
    }

    @Test
    public void deviceScreenKeepsUptimeTickingOnceAdsAreRemoved() {
        // Ads off, and the screen is built directly instead of through open(), so no LoadedAd is
        // involved.
        PreferenceHelper.putBoolean(app, "is_ads_removed", true);
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        DeviceInfoActivity a = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        // Two hours give "02:00:00": hours are padded to two digits.
        assertEquals("02:00:00", texts(a, R.id.tvSystemUptime));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("02:00:01", texts(a, R.id.tvSystemUptime));
    }

    @Test
    public void deviceAndCameraScreensAskForTheirPermission() {
        DeviceInfoActivity a = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        // Without the permission the screen asks for it during setup and leaves the IMEI view
        // empty.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("", texts(a, R.id.tvIMEI));
        String[] perm = {Manifest.permission.READ_PHONE_STATE};
        // An empty grant array counts as not granted and brings the message.
        a.onRequestPermissionsResult(101, perm, new int[0]);
        assertEquals("No permission for read phone state", texts(a, R.id.tvIMEI));
        shadowOf(app).grantPermissions(perm);
        tm().setDeviceId(0, "35000001");
        // A grant under the same request code 101 re-reads the ids; only slot 0 is set, so the
        // check stops at its newline.
        a.onRequestPermissionsResult(101, perm, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(texts(a, R.id.tvIMEI).startsWith("35000001\n"));

        CameraInfoActivity cam = Robolectric.buildActivity(CameraInfoActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(cam).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("", texts(cam, R.id.tvResolution));
        cam.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denied camera permission closes the camera screen.
        assertTrue(cam.isFinishing());
        // An interrupted request answers with empty arrays: not granted either.
        CameraInfoActivity interrupted = Robolectric.buildActivity(CameraInfoActivity.class).setup().get();
        interrupted.onRequestPermissionsResult(101, new String[0], new int[0]);
        assertTrue(interrupted.isFinishing());
    }

    @Test
    public void phoneIdsTheSystemRefusesShowADashOnTheDeviceAndSimScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // From API 29 getDeviceId throws for an app even with READ_PHONE_STATE granted.
        tm().setReadPhoneStatePermission(false);
        ShadowBuild.setModel("Pixel 9");
        DeviceInfoActivity device = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        // A refused id shows "-" while the rest of the screen, such as the model, still fills.
        assertEquals("-|Pixel 9", texts(device, R.id.tvIMEI, R.id.tvModel));
        sims(sim("Orange F", "Orange", "8933010", "+336111", 0));
        SimActivity sim = Robolectric.buildActivity(SimActivity.class).setup().get();
        // The SIM screen shows "-" for the refused id as well, next to its operator name.
        assertEquals("-|Orange F", texts(sim, R.id.tvImei, R.id.tvOperator));
    }

    @Test
    public void formatDurationSplitsIntoWholeUnits() {
        // 90061999 ms is 86400000 + 3600000 + 60000 + 1000 + 999: one of each unit, and the
        // leftover 999 ms are dropped.
        assertEquals("1 Days 1 Hours 1 Minutes 1 Seconds", DeviceInfoActivity.formatDuration(90061999L));
        // 176340000 ms is 2 × 86400000 plus 3540000, which is 59 whole minutes.
        assertEquals("2 Days 0 Hours 59 Minutes 0 Seconds", DeviceInfoActivity.formatDuration(176340000L));
        assertEquals("0 Days 0 Hours 0 Minutes 0 Seconds", DeviceInfoActivity.formatDuration(0));
        try {
            // A negative duration must throw IllegalArgumentException.
            DeviceInfoActivity.formatDuration(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void displayScreenShowsMetricsAndGpuStringsOnceTheSurfaceExists() throws Exception {
        // The explicit type argument is needed because open() infers T only from its use.
        DisplayActivity a = this.<DisplayActivity>open(R.id.carddisplay).get();
        // 360 × 640 dp at xxhdpi (3×) gives 1080 × 1920 px and 480 dpi; the GPU view is still
        // empty, hence the trailing "|".
        assertEquals(String.format("1080 X 1920pixels|%.1f inches|480 dpi|x: %.1f y:%.1f|60.0 Hz|", 4.9, 480f, 480f),
                texts(a, R.id.tvResolution, R.id.tvScreen, R.id.tvDensity, R.id.tvPixel, R.id.tvRefresh, R.id.tvGPU));
        // No GL surface under Robolectric: the GPU views wait for the renderer's first call.
        assertEquals(a.findViewById(R.id.svDisplay).getParent(), a.glSurfaceView.getParent());
        // A GL10 whose glGetString returns "gl" plus the constant it was asked for, so each view's
        // text shows which constant filled it.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (p, m, args) -> m.getName().equals("glGetString") ? "gl" + args[0] : null);
        // The renderer is called directly on the test thread, since no GL surface ever calls it
        // here.
        a.new ClearRenderer().onSurfaceCreated(gl, null);
        // Runs whatever the renderer posted to the main thread; the GPU texts appear only after
        // this.
        ShadowLooper.idleMainLooper();
        assertEquals("gl" + GL10.GL_VENDOR + "|gl" + GL10.GL_RENDERER + "|gl" + GL10.GL_VERSION,
                texts(a, R.id.tvVendor, R.id.tvGPU, R.id.tvOpenGL));
        // After the renderer's first call the surface view is hidden.
        assertEquals(View.GONE, a.glSurfaceView.getVisibility());
        buttons(a, R.id.ivDisplayBack);
    }

    @Test
    public void featureScreenShowsWhatThePackageManagerReports() throws Exception {
        // Wi-Fi is reported missing; fingerprint is never set, so it also reads "Not Supported".
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI, false);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.sensor.hifi_sensors", true);
        FeatureActivity a = this.<FeatureActivity>open(R.id.cardAbout).get();
        assertEquals("Not Supported|Supported|Supported|Not Supported",
                texts(a, R.id.tvWIFI, R.id.tvNFC, R.id.tvHifi, R.id.tvFingerS));
        buttons(a, R.id.ivFeatureBack);
    }

    @Test
    public void sensorScreenShowsEachSensorsValuesUntilPaused() throws Exception {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Only a gyroscope and a humidity sensor exist, so the accelerometer row reads
        // "Accelerometer Not Supported".
        Sensor gyro = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        Sensor humidity = ShadowSensor.newInstance(Sensor.TYPE_RELATIVE_HUMIDITY);
        shadowOf(sm).addSensor(gyro);
        shadowOf(sm).addSensor(humidity);
        ActivityController<SensorActivity> c = open(R.id.cardSensor);
        SensorActivity a = c.get();
        // Before any event a present sensor shows just "Supported".
        assertEquals("Supported|Accelerometer Not Supported", texts(a, R.id.tvGyro, R.id.tvAccelerometer));
        // One event per sensor replaces that text with its values: three gyroscope axes on
        // separate lines in rad/s, humidity in %.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gyro, new float[]{0.1f, 0.2f, 0.3f}).build());
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(humidity, new float[]{45f}).build());
        assertEquals(String.format("%.1frad/s\n%.1frad/s\n%.1frad/s|%.1f %%", 0.1f, 0.2f, 0.3f, 45f),
                texts(a, R.id.tvGyro, R.id.tvHumidity));
        c.pause();
        // Pausing unregisters the screen from every sensor.
        assertFalse(shadowOf(sm).hasListener(a));
        c.resume();
        // Resuming registers it again, here checked for the humidity sensor.
        assertTrue(shadowOf(sm).hasListener(a, humidity));
        buttons(a, R.id.ic_back);
    }

    private void sims(SubscriptionInfo... sims) {
        // Sets the active subscriptions on the app's SubscriptionManager; call it before the SIM
        // screen is built.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(sims);
    }

    private static SubscriptionInfo sim(String name, String carrier, String iccid, String number, int roaming) {
        // The id is the ICCID's length, so "8933010" (7) and "89331500" (8) get distinct ids; a
        // roaming value of 1 shows "ON" and 0 shows "OFF".
        return SubscriptionInfoBuilder.newBuilder().setId(iccid.length()).setDisplayName(name).setCarrierName(carrier)
                .setIccId(iccid).setNumber(number).setDataRoaming(roaming).buildSubscriptionInfo();
    }

    private void networkBroadcast(NetworkInfo net) {
        // Wi-Fi state-change broadcast carrying the NetworkInfo as its extra.
        app.sendBroadcast(new Intent("android.net.wifi.STATE_CHANGE").putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, net));
        // Idling delivers the broadcast to the screen's receiver before the test reads the views.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void simScreenShowsOperatorWifiAndNetworkState() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The SIM country code is shown as given.
        tm().setSimCountryIso("fr");
        sims(sim("Orange F", "Orange", "8933010", "+33612345678", 1));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(wifi).setMacAddress("02:11:22:33:44:55");
        // A link speed of 72 shows as "72 mbps".
        shadowOf(wifi).setLinkSpeed(72);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ActivityController<SimActivity> c = open(R.id.cardSim);
        SimActivity a = c.get();
        assertEquals("Orange F|8933010|fr|ON|+33612345678|aa:bb:cc:dd:ee:ff|02:11:22:33:44:55|72 mbps", texts(a, R.id.tvOperator,
                R.id.tvSerial, R.id.tvCountry, R.id.tvRoaming, R.id.tvPhone, R.id.tvBSSID, R.id.tvMAC, R.id.tvSpeed));
        NetworkInfo net = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The extra info is shown as the network name, quotes included.
        shadowOf(net).setExtraInfo("\"HomeNet\"");
        networkBroadcast(net);
        // The IP view holds the IPv6 address first and the IPv4 address on the next line.
        assertEquals("\"HomeNet\"|" + SimActivity.getLocalIp(false) + "\n" + SimActivity.getLocalIp(true),
                texts(a, R.id.tvNetwork, R.id.tvIP));
        // The same NetworkInfo marked disconnected brings both fallback texts.
        shadowOf(net).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        networkBroadcast(net);
        assertEquals("No networks are connected|No network found", texts(a, R.id.tvNetwork, R.id.tvIP));
        buttons(a, R.id.ivSimBack);
        // Once destroyed, the screen no longer listens to the telephony service.
        ShadowTelephonyManager telephony = shadowOf(a.telephonyManager);
        c.destroy();
        // The listener stays the same object; the screen stops listening by registering it again
        // with LISTEN_NONE.
        assertTrue(telephony.getListener() == a.signalStrengthListener && telephony.getEventFlags() == PhoneStateListener.LISTEN_NONE);
    }

    @Test
    public void simScreenCasesForNoPermissionNoSimAndTwoSims() {
        SimActivity none = Robolectric.buildActivity(SimActivity.class).setup().get();
        // Without READ_PHONE_STATE the operator and speed views stay empty.
        assertEquals("|", texts(none, R.id.tvOperator, R.id.tvSpeed));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SimActivity noSim = Robolectric.buildActivity(SimActivity.class).setup().get();
        // With the permission but no active subscription, both views read "No Simcard Found".
        assertEquals("No Simcard Found|No Simcard Found", texts(noSim, R.id.tvOperator, R.id.tvPhone));

        sims(sim("Orange F", "Orange", "8933010", "+336111", 0), sim("Free M", "Free", "89331500", "", 1));
        SimActivity two = Robolectric.buildActivity(SimActivity.class).setup().get();
        // For two SIMs the values are stacked in subscription order; the first shows its display
        // name, the second its carrier name, and the empty second number leaves an empty line
        // after "+336111".
        assertEquals("Orange F\nFree|8933010\n89331500|OFF\nON|+336111\n",
                texts(two, R.id.tvOperator, R.id.tvSerial, R.id.tvRoaming, R.id.tvPhone));
        // The screen's own SimNumberTask fills the number too: "-" for a single SIM without one.
        sims(sim("Free M", "Free", "89331500", "", 1));
        SimActivity one = Robolectric.buildActivity(SimActivity.class).setup().get();
        assertEquals("-", texts(one, R.id.tvPhone));
        // A SIM with no stored number at all (null) shows "-" too.
        sims(sim("Free M", "Free", "89331500", null, 1));
        SimActivity nullNumber = Robolectric.buildActivity(SimActivity.class).setup().get();
        assertEquals("-", texts(nullNumber, R.id.tvPhone));
    }

    @Test
    public void localIpAndMacFollowTheHostsInterfaces() throws Exception {
        String v4 = SimActivity.getLocalIp(true), v6 = SimActivity.getLocalIp(false);
        // The IPv4 address has no colon and is not loopback (127.x); the IPv6 one has no zone
        // index "%" and is not ::1.
        assertFalse(v4.contains(":") || v4.startsWith("127.") || v6.contains("%") || v6.equals("0:0:0:0:0:0:0:1"));
        // IPv6 may be empty when the host has no suitable address.
        assertTrue(v6.isEmpty() || v6.contains(":"));
        // Follows the host: with no eth0 the expected value is "02:00:00:00:00:00".
        NetworkInterface eth0 = NetworkInterface.getByName("eth0");
        byte[] hw = eth0 == null ? null : eth0.getHardwareAddress();
        StringJoiner mac = new StringJoiner(":");
        // Two uppercase hex digits per byte, joined by ":".
        for (int i = 0; hw != null && i < hw.length; i++) mac.add(String.format("%02X", hw[i]));
        assertEquals(eth0 == null ? "02:00:00:00:00:00" : mac.toString(), SimActivity.getMacAddress());
    }

    private static void camera(int id, int facing, String pictureSizes, String focalLength) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
        // Opened only to reach its parameters, and released at the end, so the screen can open the
        // same id again.
        Camera camera = Camera.open(id);
        Camera.Parameters p = camera.getParameters(); // the shadow keeps it for this camera id
        // The first listed size is shown; 4000 × 3000 = 12000000 pixels shows as 12000 / 1024 ≈
        // 11.7 mp.
        p.set("picture-size-values", pictureSizes);
        p.set("focal-length", focalLength);
        // Ratios 100, 200 and 400 give a maximum of 400 / 100 = 4.0 x.
        p.set("zoom-ratios", "100,200,400");
        camera.release();
    }

    /** Camera.open throws for a camera in use elsewhere, as on a device. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        /**
         * Id whose open() throws; -1 matches no camera.
         */
        static int busy;

        @Implementation
        protected static Camera open(int cameraId) {
            // Throws for the busy id, as a camera in use elsewhere would on a device.
            if (cameraId == busy) throw new RuntimeException("Fail to connect to camera service");
            return ShadowCamera.open(cameraId);
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void cameraScreenShowsWhatItCanOfABusyCameraOrOneWithoutZoom() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // No camera is busy while the cameras are being prepared.
        BusyCamera.busy = -1;
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "4000x3000", "4.2");
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "1600x1200", "2.5");
        Camera first = Camera.open(0);
        // Camera 0 loses its zoom ratios, which the shadow keeps for that id.
        first.getParameters().remove("zoom-ratios");
        first.release();
        int[] views = {R.id.tvResolution, R.id.tvSCResolution, R.id.tvFocul, R.id.tvZoomRatio, R.id.tvZoomMax, R.id.tvSCFlashLength};
        // With the front camera busy its resolution reads -1.0 mp and its focal length "-", and
        // the zoom views show "null" and "-".
        BusyCamera.busy = 1;
        CameraInfoActivity a = Robolectric.buildActivity(CameraInfoActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(String.format("%.1f mp|-1.0 mp|4.2 mm|null|-|-", 12000f / 1024), texts(a, views));
        // The front camera's flash card is hidden when that camera cannot be read.
        assertEquals(View.GONE, a.secondaryFlashCard.getVisibility());
        // With the back camera busy it is the back values that fail, while the front still shows
        // 2.5mm.
        BusyCamera.busy = 0;
        a = Robolectric.buildActivity(CameraInfoActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(String.format("-1.0 mp|%.1f mp|-|null|-|2.5mm", 1920f / 1024), texts(a, views));
    }

    @Test
    public void cameraScreenShowsBothCamerasParameters() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "4000x3000,1920x1080", "4.2");
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "1600x1200", "2.5");
        CameraInfoActivity a = this.<CameraInfoActivity>open(R.id.cardCamera).get();
        ShadowLooper.idleMainLooper();
        // Both readable: 1600 × 1200 = 1920000 gives 1920 / 1024 ≈ 1.9 mp for the front camera.
        assertEquals(String.format("%.1f mp|%.1f mp|4.2 mm|2.5mm|No|4.0 x|No", 12000f / 1024, 1920f / 1024),
                texts(a, R.id.tvResolution, R.id.tvSCResolution, R.id.tvFocul, R.id.tvSCFlashLength,
                        R.id.tvZoomSupport, R.id.tvZoomMax, R.id.tvFlash));
        // The progress dialog is closed once both cameras have been read.
        assertFalse(a.progressDialog.isShowing());
        buttons(a, R.id.ivBatteryBack);
    }
}
