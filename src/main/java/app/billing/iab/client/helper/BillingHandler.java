/*
 * A BillingHelper subclass that adds ownership queries. connect is initialize under another name,
 * and isPurchased and the owned lists read straight from the processor. The listener subtype lets
 * callers in this package name the same four billing callbacks.
 */
package app.billing.iab.client.helper;

import android.content.Context;

import app.billing.BillingHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing helper under the names the appcenter splash uses.
 */
public class BillingHandler extends BillingHelper {

    public BillingHandler(Context context, String licenseKey, BillingEventListener listener) {
        super(context, licenseKey, listener);
    }

    /**
     * Binds to the billing service.
     */
    public void connect() {
        initialize();
    }

    public boolean isPurchased(String productId) {
        return processor.isPurchased(productId);
    }

    /**
     * A new list of the owned product ids; the caller may change it.
     */
    public List<String> getOwnedProducts() {
        // The copy keeps the caller's changes away from the list the processor returned.
        return new ArrayList<>(processor.listOwnedProducts());
    }

    /**
     * A new list of the owned subscription ids; the caller may change it.
     */
    public List<String> getOwnedSubscriptions() {
        return new ArrayList<>(processor.listOwnedSubscriptions());
    }

    /**
     * An empty subtype, so listeners can be typed by this package's name while implementing the
     * same four callbacks.
     */
    public interface BillingEventListener extends BillingHelper.BillingEventListener {
    }
}
