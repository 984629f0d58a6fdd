/*
 * Wraps one anjlab BillingProcessor and exposes its setup, purchase and activity-result calls.
 * Callers create the helper with a listener and call initialize to bind. They start purchases with
 * purchase and forward onActivityResult to handleActivityResult, so the library can finish the
 * flow and report to the listener. getBillingServiceIntent separately builds the raw bind intent,
 * for code that binds the billing service itself.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * In-app billing through anjlab's BillingProcessor. The licence key is handed on unchanged, so
 * the library checks purchases against it.
 */
public class BillingHelper {

    /**
     * Public and final: subclasses and callers reach the library directly, but the instance can
     * never be replaced.
     */
    public final BillingProcessor processor;

    /**
     * Does not bind to the billing service until initialize is called.
     */
    public BillingHelper(Context context, String licenseKey, BillingEventListener listener) {
        processor = BillingProcessor.newBillingProcessor(context, licenseKey, listener);
    }

    /**
     * The intent that binds Google Play's in-app billing service.
     */
    public static Intent getBillingServiceIntent() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // setPackage makes the intent explicit, which Android 5.0 and later require for binding a
        // service.
        intent.setPackage("com.android.vending");
        return intent;
    }

    /**
     * Binds to the billing service.
     */
    public void initialize() {
        processor.initialize();
    }

    /**
     * True when the result belonged to a purchase flow and was handled.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be fed from the activity's onActivityResult. Results that don't belong to a
        // purchase flow return false and are left to the activity.
        return processor.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the purchase flow of the product; false when it could not be started.
     */
    public boolean purchase(Activity activity, String productId, String developerPayload) {
        return processor.purchase(activity, productId, developerPayload);
    }

    /**
     * The billing events, as anjlab's BillingProcessor reports them.
     */
    public interface BillingEventListener extends BillingProcessor.IBillingHandler {
        @Override
        void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details);

        @Override
        void onPurchaseHistoryRestored();

        @Override
        void onBillingError(int errorCode, @Nullable Throwable error);

        @Override
        void onBillingInitialized();
    }
}
