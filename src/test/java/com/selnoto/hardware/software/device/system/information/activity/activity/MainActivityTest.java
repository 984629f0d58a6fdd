/*
 * Checks the main menu under Robolectric: its card clicks and their one-second throttle, the share
 * intent, the phone-permission flow behind the device card, the remove-ads purchase callback, and
 * the back button. Each test builds a fresh menu with openMenu(), which idles past the throttle's
 * first second so the first click counts. Clicks are followed by idling the main looper so any
 * posted work runs before the test reads the started intent or the latest dialog. The
 * "is_ads_removed" preference decides how the menu looks and whether leaving shows the exit
 * dialog.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.selnoto.hardware.software.device.system.information.R;

import app.ads2.ExitDialog;
import app.ads2.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main menu: its cards, the permission branch, the purchase callback and the exit branch. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Permission array passed to the menu's permission-result callback.
     */
    private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};

    /** The menu as the app opens it; the clock is moved past ThrottledClickListener's first second. */
    private static MainActivity openMenu() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitPastThrottle();
        return menu;
    }

    private static void waitPastThrottle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private static void click(MainActivity menu, int id) {
        menu.findViewById(id).performClick();
        // Idles so work the click posted runs before the test checks for a started screen or
        // dialog.
        ShadowLooper.idleMainLooper();
    }

    private static String startedClass(MainActivity menu) {
        Intent next = shadowOf(menu).getNextStartedActivity();
        // Null when nothing was started or the intent names no component, such as a chooser or the
        // permission prompt.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void cardOpensItsScreenOnceWithinASecond() {
        MainActivity menu = openMenu();
        click(menu, R.id.cardBattery);
        assertEquals(BatteryActivity.class.getName(), startedClass(menu));

        // 900 ms after the first click is still within its second, so the second click starts
        // nothing: the throttle applies to every click, not only at startup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        click(menu, R.id.cardBattery);
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void shareIconSendsAppNameAndStoreLink() {
        MainActivity menu = openMenu();
        click(menu, R.id.iv_share);
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(menu.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + menu.getPackageName()));
    }

    @Test
    public void deviceCardAsksForPhoneStateAndOpensOnlyOnceGranted() {
        MainActivity menu = openMenu();
        PackageManager pm = menu.getPackageManager();
        click(menu, R.id.cardDevice);
        // The result callbacks below must use the same request code, 333.
        assertEquals(333, shadowOf(menu).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(menu).getNextStartedActivity(); // the system's permission prompt
        assertNull(shadowOf(menu).getNextStartedActivity());

        // Denied once: a toast.
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        // Denied while a rationale should be shown: only a toast, and no screen starts.
        menu.onRequestPermissionsResult(333, PHONE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Phone permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // Denied for good: the dialog whose "Ok" opens the app's settings.
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        // Denied with no rationale left: the dialog that leads to the settings.
        menu.onRequestPermissionsResult(333, PHONE, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please allow permission for PHONE", shadowOf(dialog).getMessage().toString());
        // The dialog's "Ok" is its negative button, and it opens this app's details page in the
        // settings.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(menu).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + menu.getPackageName(), settings.getDataString());

        shadowOf(menu.getApplication()).grantPermissions(PHONE);
        // Granted under code 333: the device screen starts.
        menu.onRequestPermissionsResult(333, PHONE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(DeviceInfoActivity.class.getName(), startedClass(menu));
    }

    @Test
    public void removeAdsBuysNothingWithoutStoreAndOnlyThePurchaseCallbackSetsTheFlag() {
        MainActivity menu = openMenu();
        click(menu, R.id.ic_removeads);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.remove_ad_msg), shadowOf(ask).getMessage().toString());
        // Confirming does not buy anything without a store: the progress dialog is closed, the
        // flag stays false and the remove-ads icon stays visible.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(menu.progressDialog.isShowing());
        assertFalse(PreferenceHelper.getBoolean(menu, "is_ads_removed"));
        assertEquals(View.VISIBLE, menu.removeAdsImage.getVisibility());

        // Only this purchase callback, called here with PRODUCT_KEY and no details, sets the flag
        // and changes the menu.
        menu.onProductPurchased(menu.PRODUCT_KEY, null);
        ShadowLooper.idleMainLooper();
        assertTrue(PreferenceHelper.getBoolean(menu, "is_ads_removed"));
        assertEquals(View.GONE, menu.removeAdsImage.getVisibility());
        // The more-apps entry is swapped for the rate-app entry, and a message dialog confirms the
        // removal.
        assertEquals(View.VISIBLE, menu.rateAppLayout.getVisibility());
        assertEquals(View.GONE, menu.moreAppsLayout.getVisibility());
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertEquals(menu.getString(R.string.remove_ads_msg),
                ((TextView) message.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void exitFinishesOrShowsTheRateDialogAsTheFlagDecides() {
        MainActivity plain = openMenu();
        // With the flag unset, back finishes the menu at once and shows no dialog.
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // Stored in the preferences, so the next menu built reads the flag as true.
        PreferenceHelper.putBoolean(plain, "is_ads_removed", true);
        MainActivity menu = openMenu();
        click(menu, R.id.imgBack);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog && exit.isShowing());
        // Cancel closes the exit dialog and keeps the menu open.
        exit.findViewById(com.example.appcenter.R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        // Exit opens the store page through a market link and finishes the menu.
        exit.findViewById(com.example.appcenter.R.id.btn_exit).performClick();
        assertEquals("market://details?id=" + menu.getPackageName(),
                shadowOf(menu).getNextStartedActivity().getDataString());
        assertTrue(menu.isFinishing());
    }
}
