/*
 * Static entry point that returns BillingHelper's explicit bind intent for the billing service.
 */
package app.common.core.utils;

import android.content.Intent;

import app.billing.BillingHelper;

public class BillingIntents {

    /**
     * The intent that binds Google Play's in-app billing service.
     */
    public static Intent createBillingIntent() {
        return BillingHelper.getBillingServiceIntent();
    }
}
