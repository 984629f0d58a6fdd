/*
 * Drives the appcenter library's SplashActivity, which asks the billing service for purchases and
 * then starts its own SplashHomeActivity after a fixed delay. Robolectric's bindService hands a
 * Store binder to the splash, so each getPurchases answer is under test control. With no store, a
 * product with a bad signature, or an error code, ads stay enabled and the wall starts only once
 * 8000 ms of looper time have passed.
 */
package com.example.appcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.ads2.AppState;
import app.ads2.PreferenceHelper;
import app.common.core.utils.BillingIntents;

import com.android.vending.billing.IInAppBillingService;
import com.example.appcenter.app_start.SplashActivity;
import com.example.appcenter.app_start.SplashHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The appcenter library's own splash, its purchase check and its way on to its ad wall. */
@RunWith(RobolectricTestRunner.class)
public class AppCenterSplashTest {

    @Test
    public void splashGoesOnToItsAdWallUnpaidWithNoStore() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
        // Idling the main looper by 8000 ms runs the splash's delayed start.
        idleFor(8000);
        assertEquals(SplashHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(AppState.areAdsEnabled(app));
    }

    @Test
    public void productWithABadSignatureStaysUnpaidAndAnErrorAnswerGoesOnAfterTheLongDelay() {
        Bundle bought = answer(0);
        bought.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", list("remove_ads"));
        bought.putStringArrayList("INAPP_PURCHASE_DATA_LIST", list("{\"productId\":\"remove_ads\",\"purchaseToken\":\"t\"}"));
        // A signature that does not verify against the purchase data, so the purchase must not
        // remove ads.
        bought.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", list("c2lnbmF0dXJl"));
        // Each answer gets a fresh splash, and both must wait the same full delay.
        for (Bundle answer : new Bundle[]{bought, answer(6)}) {
            SplashActivity splash = splashWithStore(answer);
            // At 7900 ms nothing has started yet, and the extra 100 ms reaches the 8000 ms delay.
            idleFor(7900);
            assertNull(shadowOf(splash).peekNextStartedActivity());
            assertFalse(PreferenceHelper.getBoolean(splash, "is_ads_removed"));
            idleFor(100);
            assertEquals(SplashHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The store's binder reaches the splash through its ServiceConnection, as bindService hands it on. */
    private static SplashActivity splashWithStore(Bundle answer) {
        Application app = RuntimeEnvironment.getApplication();
        // Binds the billing intent to Store, so the splash's ServiceConnection receives this
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(BillingIntents.createBillingIntent(),
                new ComponentName("com.android.vending", "InAppBillingService"), new Store(answer));
        return Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Bundle answer(int responseCode) {
        // RESPONSE_CODE 0 is the billing service's success code and 6 its error code.
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        return answer;
    }

    private static ArrayList<String> list(String item) {
        return new ArrayList<>(Collections.singletonList(item));
    }

    /** A billing store that answers every getPurchases with the same bundle. */
    private static class Store extends IInAppBillingService.Stub {
        private final Bundle purchases;

        Store(Bundle purchases) {
            this.purchases = purchases;
        }

        @Override public Bundle getPurchases(int v, String pkg, String type, String token) { return purchases; }
        @Override public int isBillingSupported(int v, String pkg, String type) { return 0; }
        @Override public Bundle getSkuDetails(int v, String pkg, String type, Bundle skus) { return new Bundle(); }
        @Override public Bundle getBuyIntent(int v, String pkg, String sku, String type, String payload) { return new Bundle(); }
        @Override public int consumePurchase(int v, String pkg, String token) { return 0; }
        @Override public int stub(int v, String pkg, String type) { return 0; }
        @Override public Bundle getBuyIntentToReplaceSkus(int v, String pkg, List<String> old, String sku, String type, String payload) { return new Bundle(); }
        @Override public Bundle getBuyIntentExtraParams(int v, String pkg, String sku, String type, String payload, Bundle extras) { return new Bundle(); }
        @Override public Bundle getPurchaseHistory(int v, String pkg, String type, String token, Bundle extras) { return new Bundle(); }
        @Override public int isBillingSupportedExtraParams(int v, String pkg, String type, Bundle extras) { return 0; }
    }
}
