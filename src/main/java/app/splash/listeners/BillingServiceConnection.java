/*
 * Links the splash screen to the in-app billing service. On connect, it wraps the binder as an
 * IInAppBillingService, stores it on the activity, and then checks whether ads were removed. On
 * disconnect, it clears that reference and schedules the delayed splash.
 */
package app.splash.listeners;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.selnoto.hardware.software.device.system.information.activity.activity.app_start.SplashActivity;

public class BillingServiceConnection implements ServiceConnection {

    public final SplashActivity activity;

    public BillingServiceConnection(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The service is stored first because the ad check runs right after it.
        SplashActivity.setBillingService(this.activity, IInAppBillingService.Stub.asInterface(service));
        SplashActivity.checkAdsRemovedFor(this.activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.e("checkLoadAds:", "onServiceDisconnected");
        SplashActivity.setBillingService(this.activity, null);
        SplashActivity.scheduleDelayedSplashFor(this.activity);
    }
}
