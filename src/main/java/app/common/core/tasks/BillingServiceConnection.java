/*
 * Receives the bind result for the billing service and moves SplashActivity's startup along. On
 * connect it hands the binder to the activity and triggers the purchase check. On disconnect it
 * clears that field and falls back to the delayed native-ad step.
 */
package app.common.core.tasks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.example.appcenter.app_start.SplashActivity;

public class BillingServiceConnection implements ServiceConnection {

    public final SplashActivity activity;

    public BillingServiceConnection(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * The service is stored before the purchase check runs, so the check uses the connected
     * binder.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Stub.asInterface wraps the raw binder as the AIDL interface. It returns the local object
        // instead when the binder lives in the same process.
        SplashActivity.setBillingService(this.activity, IInAppBillingService.Stub.asInterface(service));
        SplashActivity.checkPurchase(this.activity);
    }

    /**
     * On disconnect the service is cleared and the delayed step is scheduled, so startup
     * continues without billing.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.e("Ads_Ads:", "onServiceDisconnected");
        SplashActivity.setBillingService(this.activity, null);
        this.activity.LoadNativeAdAfterDelay();
    }
}
