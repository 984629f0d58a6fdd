/*
 * Starts the app as a launcher would: it checks that the manifest's application class is in use
 * and resolves the launch intent to the app_start SplashActivity. It builds that activity from the
 * intent, and after 10 s of main-looper time the splash has started SplashHomeActivity and is
 * finishing.
 */
package com.selnoto.hardware.software.device.system.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.selnoto.hardware.software.device.system.information.activity.activity.CpuHardwareInfoApplication;
import com.selnoto.hardware.software.device.system.information.activity.activity.app_start.SplashActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.app_start.SplashHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start: the manifest's application and launcher activity, with no billing store. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherSplashGoesOnByItselfWithNoBillingStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CpuHardwareInfoApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // The class is loaded from the launch intent's name, so the test follows whatever activity
        // the manifest declares as launcher.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // No billing service is bound here, so the splash moves on only through its own delay.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("The start ends at: " + next.getComponent().getClassName());
        assertEquals(SplashHomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash is done: Back on the next screen leaves the app rather than reopening it.
        assertTrue(splash.isFinishing());
    }
}
