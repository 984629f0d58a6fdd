/*
 * Opens the CPU, battery, memory and OS screens through MainActivity's cards, after feeding the
 * values each screen reads into Robolectric. Those values come from ShadowBuild, a sticky battery
 * broadcast, StatFs and ActivityManager.MemoryInfo. shareMoreAppAndBack checks the shared toolbar
 * on each screen. Further tests call the ad listener callbacks directly and check CpuActivity's
 * readers of /proc and sysfs files.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ads2.PreferenceHelper;
import app.ui.listener.BatteryAdButtonListener;
import app.ui.listener.BatteryBannerAdListener;
import app.ui.listener.BatteryInterstitialAdListener;
import app.ui.listener.CpuAdButtonListener;
import app.ui.listener.CpuAdStateListener;

import com.google.android.gms.ads.InterstitialAd;
import com.selnoto.hardware.software.device.system.information.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The CPU, battery, memory and OS screens, opened from the main menu as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensOneTest {

    /** Clicks the main menu's card and starts the screen that the click asks for. */
    private static ActivityController<? extends Activity> open(int card) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu's listeners ignore taps within 1 s of uptime 0; a device is always past that.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.findViewById(card).performClick();
        // The started screen is built from the click's own intent so its extras reach it, and the
        // controller is returned so a test can drive the rest of the lifecycle.
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Share sends its chooser, the more-app button (no ad is loaded) hides both ad buttons, back finishes. */
    private static void shareMoreAppAndBack(Activity a, int back) {
        a.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the store link of this app's own package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + a.getPackageName()));
        a.findViewById(R.id.iv_more_app).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.iv_blast).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_more_app).getVisibility());
        a.findViewById(back).performClick();
        assertTrue(a.isFinishing());
    }

    private static Intent battery(int level, int temperature, int voltage) {
        // Temperature is in tenths of a degree and voltage in millivolts: 312 shows as "31.2 ℃"
        // and 4123 as "4.1 Volt".
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature).putExtra(BatteryManager.EXTRA_VOLTAGE, voltage);
    }

    @Test
    public void cpuScreenShowsBuildValuesCpuinfoAndProcStat() throws Exception {
        // Build values are set before the screen opens, since it reads them when it is created.
        ShadowBuild.setBoard("msm8998");
        ShadowBuild.setSupportedAbis(new String[]{"arm64-v8a", "armeabi-v7a"});
        CpuActivity a = (CpuActivity) open(R.id.cardCpu).get();

        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), text(a, R.id.tvCores));
        assertEquals("msm8998", text(a, R.id.tvBoardName));
        assertEquals("[arm64-v8a, armeabi-v7a]", text(a, R.id.tvInstruction));
        // Expected values come from the same parser, falling back to the texts the screen uses
        // when a key is absent.
        Map<String, String> info = a.readCpuInfo();
        assertEquals(info.getOrDefault("Hardware", "Not Found"), text(a, R.id.tvChipset));
        assertEquals(info.getOrDefault("Serial", "Not Found"), text(a, R.id.tvSerial));
        assertEquals(info.getOrDefault("Features", ""), text(a, R.id.tvFeature));
        // No cpufreq file can be read here.
        for (int id : new int[]{R.id.tvCPU, R.id.tvMaxFrequency, R.id.tvMinFrequency, R.id.tvCFrequency}) {
            assertEquals("0Mhz", text(a, id));
        }
        assertTrue(text(a, R.id.tvProRunning).matches("\\d+"));
        assertTrue(text(a, R.id.tvProBlocked).matches("\\d+"));
        shareMoreAppAndBack(a, R.id.ivDisplayBack);
        assertFalse(a.refreshOnResume);
    }

    @Test
    public void batteryScreenShowsStickyIntentAndFollowsNewBroadcasts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A device always holds this sticky broadcast; here the test sends it.
        app.sendStickyBroadcast(battery(85, 312, 4123).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        ActivityController<? extends Activity> c = open(R.id.cardBattery);
        BatteryActivity a = (BatteryActivity) c.get();

        assertEquals("85%", text(a, R.id.batteryPercent));
        assertEquals(85, ((ProgressBar) a.findViewById(R.id.progressBattery)).getProgress());
        assertEquals("31.2 ℃", text(a, R.id.tvTemperature));
        assertEquals("4.1 Volt", text(a, R.id.tvVoltage));
        assertEquals("Li-ion", text(a, R.id.tvTechnology));
        // The framework's power profile gives 1000 mAh.
        assertEquals("850mAh", text(a, R.id.tvCapacity));
        assertEquals("1000mAh", text(a, R.id.tvTotalCapacity));

        // A new sticky broadcast reaches the screen's registered receiver once the looper runs.
        app.sendStickyBroadcast(battery(40, 250, 3800));
        ShadowLooper.idleMainLooper();
        assertEquals("40%", text(a, R.id.batteryPercent));
        assertEquals("25.0 ℃", text(a, R.id.tvTemperature));
        assertEquals("3.8 Volt", text(a, R.id.tvVoltage));

        shareMoreAppAndBack(a, R.id.ivBatteryBack);
        assertFalse(a.adEnabled);
        Intent changed = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // The receiver is registered while the screen lives and removed by destroy.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(changed));
        c.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(changed));
    }

    @Test
    public void batteryHealthAndStatusLabelsAndUnlistedValuesKeepTheText() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(battery(50, 300, 4000));
        BatteryActivity a = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        // Indexed by the BATTERY_HEALTH_* (1..7) and BATTERY_STATUS_* (1..5) values of BatteryManager.
        String[] health = {"", "Unknown", "Good", "Overheat", "Dead", "Over Voltage", "Unspecified Failure", "Cool"};
        String[] status = {"", "Unknown", "Charging", "Discharging", "Not Charging", "Full"};
        for (int h = 1; h <= 7; h++) {
            // For h from 1 to 7, st runs 2, 3, 4, 5, 1, 2, 3, so every status label is hit; the
            // last one is Discharging.
            int st = 1 + h % 5;
            app.sendStickyBroadcast(battery(50, 300, 4000).putExtra(BatteryManager.EXTRA_HEALTH, h)
                    .putExtra(BatteryManager.EXTRA_STATUS, st));
            ShadowLooper.idleMainLooper();
            assertEquals(health[h], a.healthText.getText().toString());
            assertEquals(status[st], a.statusText.getText().toString());
        }
        // No health or status extra (0): the last labels stay.
        app.sendStickyBroadcast(battery(50, 300, 4000));
        ShadowLooper.idleMainLooper();
        assertEquals("Cool", a.healthText.getText().toString());
        assertEquals("Discharging", a.statusText.getText().toString());
    }

    @Test
    public void memoryScreenShowsStorageAndRamAndHidesTheMissingSdCard() throws Exception {
        // The arguments are total, free and available blocks; 1 GiB divided by BLOCK_SIZE as
        // available blocks gives "Free Internal: 1.0 GB". The total depends on BLOCK_SIZE, hence
        // the pattern check.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 1 << 20, 1 << 19,
                (int) ((1L << 30) / ShadowStatFs.BLOCK_SIZE));
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // 4 GiB total and 1 GiB free gives 3/4 used, so the screen shows 75%.
        mi.totalMem = 4L << 30;
        mi.availMem = 1L << 30;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
        MemoryActivity a = (MemoryActivity) open(R.id.cardMemory).get();

        assertEquals("Free Internal: 1.0 GB", text(a, R.id.tvFreeSDInt));
        assertTrue(text(a, R.id.tvTotalInt).matches("Total Internal: \\d+\\.\\d GB"));
        assertEquals("Free RAM: 1.0 GB", text(a, R.id.tvFreeSDRAM));
        assertEquals("Total RAM: 4.0 GB", text(a, R.id.tvTotalRAM));
        assertEquals("75%", text(a, R.id.PercentRAM));
        assertEquals(75, ((ProgressBar) a.findViewById(R.id.progressBarRAM)).getProgress());
        // No removable storage exists here, so the SD card is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.cardSD).getVisibility());
        // The ads stand-in never fills the native ad.
        FrameLayout ad = a.findViewById(R.id.fl_adplaceholder);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(0, ad.getChildCount());
        shareMoreAppAndBack(a, R.id.ivMemoryBack);
        assertFalse(a.showAdOnResume);
    }

    @Test
    public void memoryShowsSmallRamInMbAndHidesAdsOnceRemoved() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // Sizes below 1 GiB are shown in MB; 384 of 512 MB used is again 75%.
        mi.totalMem = 512L << 20;
        mi.availMem = 128L << 20;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
        // With ads removed, the ad placeholder is hidden while the share button stays.
        PreferenceHelper.putBoolean(app, "is_ads_removed", true);
        MemoryActivity a = Robolectric.buildActivity(MemoryActivity.class).setup().get();

        assertEquals("Free RAM: 128.0 MB", a.freeRamText.getText().toString());
        assertEquals("Total RAM: 512.0 MB", a.totalRamText.getText().toString());
        assertEquals("75%", a.ramPercentText.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.VISIBLE, a.shareButton.getVisibility());
    }

    @Test
    public void osInfoScreenShowsBuildAndVmValues() throws Exception {
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setId("AP3A.240905.015");
        ShadowBuild.setFingerprint("google/husky:15/user");
        ShadowBuild.setVersionSecurityPatch("2024-09-05");
        // Build.TIME and the default time zone are fixed so the build-time text is exact; both are
        // JVM-wide, so finally puts them back.
        long time = Build.TIME;
        TimeZone zone = TimeZone.getDefault();
        ReflectionHelpers.setStaticField(Build.class, "TIME", 1725538500000L);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            OsInfoActivity a = (OsInfoActivity) open(R.id.cardOs).get();
            // The name list ends at Android P (SDK 28): the view keeps its layout text.
            assertEquals("ANDROID", text(a, R.id.tvOsName));
            assertEquals("15", text(a, R.id.tvOsVersion));
            assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(a, R.id.mtvSDK));
            assertEquals(System.getProperty("os.name"), text(a, R.id.tvKernel));
            assertEquals(System.getProperty("os.version"), text(a, R.id.tvKernelVersion));
            assertEquals("AP3A.240905.015", text(a, R.id.tvBuild));
            assertEquals("google/husky:15/user", text(a, R.id.tvBuildFingerprint));
            assertEquals("September 5, 2024 at 12:15 PM", text(a, R.id.tvBuildTime));
            assertEquals("2024-09-05", text(a, R.id.tvPatch));
            shareMoreAppAndBack(a, R.id.ivOSBack);
            assertFalse(a.showAdOnResume);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "TIME", time);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void adCallbacksShowOrHideMoreAppAndRequestANewInterstitial() {
        CpuHardwareInfoApplication app = CpuHardwareInfoApplication.getInstance();
        CpuActivity cpu = Robolectric.buildActivity(CpuActivity.class).setup().get();
        cpu.refreshOnResume = false;
        InterstitialAd before = app.interstitialAd;
        // Closing the interstitial sets refreshOnResume and replaces the application's
        // interstitialAd with a new object.
        new CpuAdStateListener(new CpuAdButtonListener(cpu)).onAdClosed();
        assertTrue(cpu.refreshOnResume);
        assertNotSame(before, app.interstitialAd);

        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(50, 300, 4000));
        BatteryActivity bat = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        // A loaded banner shows the more-app button; a failed one hides it and replaces the
        // interstitial.
        new BatteryBannerAdListener(bat).onAdLoaded();
        assertEquals(View.VISIBLE, bat.moreAppButton.getVisibility());
        before = app.interstitialAd;
        new BatteryBannerAdListener(bat).onAdFailedToLoad(3);
        assertEquals(View.GONE, bat.moreAppButton.getVisibility());
        assertNotSame(before, app.interstitialAd);
        BatteryInterstitialAdListener shown = new BatteryInterstitialAdListener(new BatteryAdButtonListener(bat));
        // Loading the interstitial clears adEnabled, and closing it sets it again.
        shown.onAdLoaded();
        assertFalse(bat.adEnabled);
        shown.onAdClosed();
        assertTrue(bat.adEnabled);
    }

    @Test
    public void readCpuInfoKeepsKeyValueLinesAndLastValueWins() throws Exception {
        CpuActivity a = Robolectric.buildActivity(CpuActivity.class).setup().get();
        Map<String, String> info = a.readCpuInfo();
        // Reads the host's real /proc/cpuinfo: with one processor line per core, the map keeps the
        // last value for a repeated key.
        List<String> lines = Files.readAllLines(new File("/proc/cpuinfo").toPath());
        String lastProcessor = null;
        for (String line : lines) {
            if (line.startsWith("processor")) {
                lastProcessor = line.split(":")[1].trim();
            }
        }
        assertEquals(lastProcessor, info.get("processor"));
        // Inner spaces of keys become underscores, and "model name" is renamed cpu_model.
        assertFalse(info.containsKey("model_name"));
        for (Map.Entry<String, String> e : info.entrySet()) {
            // The key is the assert message, so a failing key shows in the report.
            assertFalse(e.getKey(), e.getKey().matches(".*\\s.*"));
            assertEquals(e.getValue().trim(), e.getValue());
        }
    }

    @Test
    public void readSysFileIntGivesZeroOnBadInputAndReadStreamJoinsLines() throws Exception {
        File notNumber = File.createTempFile("freq", ".txt");
        Files.write(notNumber.toPath(), "fast\n".getBytes());
        // Content that is not a number gives 0, as does a missing file.
        assertEquals(0, CpuActivity.readSysFileInt(notNumber.getPath()));
        assertEquals(0, CpuActivity.readSysFileInt("/no/such/cpufreq/scaling_cur_freq"));
        assertEquals("1800000", CpuActivity.readStream(new ByteArrayInputStream("1800000\n".getBytes())));
        // readStream joins lines with no separator, so "18\n000\n" becomes "18000".
        assertEquals("18000", CpuActivity.readStream(new ByteArrayInputStream("18\n000\n".getBytes())));
        notNumber.delete();
    }
}
