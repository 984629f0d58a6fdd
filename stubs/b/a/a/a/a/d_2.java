// Stand-in for an obfuscated outside class, not the real library: a billing processor, handing on
// to anjlab's com.anjlab.android.iab.v3.BillingProcessor. The licence key is passed on unchanged.
package b.a.a.a.a;

import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.List;

public class d_2 {

    /** The billing events, as anjlab's BillingProcessor.IBillingHandler reports them. */
    public interface b_2 {
        /** A product was purchased. */
        void a(String productId, TransactionDetails details);

        /** The purchase history was restored. */
        void a();

        /** Billing reported an error. */
        void a(int errorCode, Throwable error);

        /** Billing is initialized. */
        void b();
    }

    private final BillingProcessor processor;

    /** Does not bind to the billing service until d() is called. */
    public d_2(Context context, String licenseKey, final b_2 handler) {
        processor = BillingProcessor.newBillingProcessor(context, licenseKey, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                handler.a(productId, details);
            }

            @Override
            public void onPurchaseHistoryRestored() {
                handler.a();
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                handler.a(errorCode, error);
            }

            @Override
            public void onBillingInitialized() {
                handler.b();
            }
        });
    }

    /** Binds to the billing service. */
    public void d() {
        processor.initialize();
    }

    /** Whether the product is among the owned purchases. */
    public boolean f(String productId) {
        return processor.isPurchased(productId);
    }

    /** The ids of the owned products. */
    public List<String> h() {
        return processor.listOwnedProducts();
    }

    /** The ids of the owned subscriptions. */
    public List<String> i() {
        return processor.listOwnedSubscriptions();
    }
}
