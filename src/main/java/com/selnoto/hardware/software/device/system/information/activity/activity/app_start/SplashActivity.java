/*
 * Runs the launch splash: it decides whether the ad-removal product is owned, records that in the
 * "is_ads_removed" preference, and then opens the next screen after a short or long delay.
 * onCreate builds the d_2 billing processor and binds the billing service through
 * BillingServiceConnection. The listener classes reach back through the static helpers near the
 * bottom of the class. checkAdsRemoved and queryPurchases pick either the 1000 ms
 * SplashStartRunnable or the 8000 ms SplashRetryRunnable, and keep it in pendingRunnable. Pause,
 * stop and destroy cancel that runnable and set resumePending, so the next onResume calls
 * openNextScreen straight away.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity.app_start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads2.PreferenceHelper;
import app.billing.BillingHelper;
import app.ui.listener.AppUtils;
import app.splash.listeners.BillingServiceConnection;
import app.splash.listeners.SplashAdListener;
import app.splash.listeners.SplashRetryRunnable;
import app.splash.listeners.SplashStartRunnable;

import b.a.a.a.a.d_2;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.selnoto.hardware.software.device.system.information.R;
import com.selnoto.hardware.software.device.system.information.activity.activity.CpuHardwareInfoApplication;
import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;
import com.eyalbira.loadingdots.LoadingDots;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the d_2.b_2 callbacks b() and the three a(...) overloads. In this class they only
 * log, and they never change the purchase flag or the navigation.
 */
public class SplashActivity extends Activity implements d_2.b_2 {
    public String logTag = "TAG";
    public Handler handler = new Handler();
    public ProgressBar progressBar;
    public LoadingDots loadingDots;
    public TextView loadingText;
    /**
     * Set whenever the activity leaves the foreground, at the same moment the pending delay is
     * cancelled. It tells onResume to open the next screen at once instead of waiting for a delay
     * that no longer exists.
     */
    public boolean resumePending = false;
    public String adProductKey = "";
    /**
     * Holds the last scheduled splash runnable, so the lifecycle methods can remove exactly that
     * callback from handler.
     */
    public Runnable pendingRunnable;
    public IInAppBillingService billingService;
    public d_2 billingProcessor;
    public String licenseKey = "";
    public ServiceConnection billingConnection = new BillingServiceConnection(this);
    /**
     * Points to the live splash. onCreate sets it, and onDestroy clears it only when it still
     * refers to this activity.
     */
    public static SplashActivity instance = null;

    @Override
    public void onCreate(Bundle bundle) {
        // Window features must be requested before setContentView, so this call and the fullscreen
        // flags come first in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        instance = this;
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.progressBar);
        loadingText = findViewById(R.id.tv_loading);
        loadingDots = findViewById(R.id.process_dots);

        adProductKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);
        // The processor gets the license key and this activity as its callback target. d() is
        // called on it before the billing service is bound.
        billingProcessor = new d_2(this, licenseKey, this);
        billingProcessor.d();
        bindBillingService();
    }

    private void bindBillingService() {
        try {
            Intent serviceIntent = BillingHelper.getBillingServiceIntent();
            // BIND_AUTO_CREATE starts the service if it is not running. Any exception is only
            // printed, and billingService then stays null.
            bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Billing is initialized.
    @Override
    public void b() {
        Log.e("checkLoadAds:", "onBillingInitialized");
        // f(adProductKey) is queried here only for the log line.
        Log.e("checkLoadAds:", "onBillingInitialized isPurchased --> " + billingProcessor.f(adProductKey));
    }

    // A product was purchased.
    @Override
    public void a(@NonNull String productId, @Nullable TransactionDetails details) {
        Log.e("checkLoadAds: ", "onProductPurchased");
    }

    // The purchase history was restored.
    @Override
    public void a() {
        Log.e("checkLoadAds: ", "onPurchaseHistoryRestored");
        Log.e("checkLoadAds: ", "onPurchaseHistoryRestored isPurchased --> " + billingProcessor.f(adProductKey));
    }

    // Billing reported an error.
    @Override
    public void a(int errorCode, @Nullable Throwable error) {
        Log.e("checkLoadAds: ", "errorCode --> " + errorCode);
    }

    /**
     * Reads owned in-app purchases from billingService and turns them into the stored flag and a
     * splash delay. An owned ad product stores true and takes the 1000 ms path. Every other
     * outcome stores false or leaves the flag unchanged, and takes the 8000 ms path. The incoming
     * z is overwritten before it is read.
     */
    private void queryPurchases(boolean z) {
        try {
            // Uses billing API version 3, item type "inapp", and a null continuation token, so
            // only the first page of purchases is read.
            Bundle skuDetails = billingService.getPurchases(3, getPackageName(),
                    "inapp", null);
            int response = skuDetails.getInt("RESPONSE_CODE");
            Log.e("checkLoadAds:", "response --> " + response);

            // A response code of 0 means success in this billing API. Any other code skips
            // straight to the long delay without touching the stored flag.
            if (response == 0) {
                ArrayList<String> ownedSkus =
                        skuDetails.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList =
                        skuDetails.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList =
                        skuDetails.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken =
                        skuDetails.getString("INAPP_CONTINUATION_TOKEN");

                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    Log.e("checkLoadAds: ", "purchaseDataList --> " + purchaseDataList.get(i));
                }
                // The three lists are read by the same index i, so signatureList and ownedSkus
                // must be at least as long as purchaseDataList. A shorter or null list throws, and
                // the outer catch then takes the long delay.
                if (purchaseDataList.size() > 0) {
                    z = false;
                    Log.e("checkLoadAds:", "load ads (purchased)");
                    // Worked example: for SKUs [x, ads key], i=0 logs x, and i=1 matches, sets z
                    // and breaks, which stores true and schedules the 1000 ms path.
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String sku = ownedSkus.get(i);
                        if (sku.equals(getString(R.string.ads_product_key))) {
                            z = true;
                            break;
                        }
                        Log.e("checkLoadAds: ", "sku --> " + sku);
                    }
                    if (z) {
                        PreferenceHelper.putBoolean(this, "is_ads_removed", true);
                        scheduleShortSplash();
                    } else {
                        PreferenceHelper.putBoolean(this, "is_ads_removed", false);
                        scheduleDelayedSplash();
                    }
                } else {
                    // When the service reports no purchases, the processor's own f(adProductKey)
                    // decides instead. The h() and i() lists are only logged.
                    Log.e("checkLoadAds: ", "billingProcessor --> " + billingProcessor);
                    if (billingProcessor != null) {
                        Log.e("checkLoadAds:", "isPurchased --> " + billingProcessor.f(adProductKey));
                        List<String> listOwnedProducts = new ArrayList<>();
                        listOwnedProducts.addAll(billingProcessor.h());
                        listOwnedProducts.clear();
                        listOwnedProducts.addAll(billingProcessor.i());
                        for (int i = 0; i < listOwnedProducts.size(); ++i) {
                            Log.e("checkLoadAds: ", "listOwnedSubscriptions list --> " + listOwnedProducts.get(i));
                        }

                        if (billingProcessor.f(adProductKey)) {
                            PreferenceHelper.putBoolean(this, "is_ads_removed", true);
                            scheduleShortSplash();
                        } else {
                            Log.e("checkLoadAds:", "isPurchased else load ads");
                            PreferenceHelper.putBoolean(this, "is_ads_removed", false);
                            scheduleDelayedSplash();
                        }
                    } else {
                        Log.e("checkLoadAds:", "billingProcessor else load ads");
                        PreferenceHelper.putBoolean(this, "is_ads_removed", false);
                        scheduleDelayedSplash();
                    }
                }
            } else {
                scheduleDelayedSplash();
            }
        } catch (Exception e) {
            e.printStackTrace();
            scheduleDelayedSplash();
        }
    }

    /**
     * A stored true flag skips the billing query and takes the 1000 ms path. A missing or false
     * flag runs queryPurchases.
     */
    private void checkAdsRemoved() {
        Log.e("checkLoadAds: ", "in-app purchase");
        PreferenceHelper.contains(getApplicationContext(), "is_ads_removed");

        // This check always passes; the stored flag alone decides below.
        if (1 != 0) {
            if (!PreferenceHelper.getBoolean(getApplicationContext(), "is_ads_removed")) {
                queryPurchases(false);
            } else {
                scheduleShortSplash();
            }
        } else {
            queryPurchases(false);
        }
    }

    /**
     * Schedules SplashRetryRunnable after 8000 ms and replaces pendingRunnable, so only the newest
     * post can be cancelled.
     */
    private void scheduleDelayedSplash() {
        pendingRunnable = new SplashRetryRunnable(this);
        handler.postDelayed(pendingRunnable, 8000);
    }

    /**
     * Schedules SplashStartRunnable after 1000 ms, in the same slot as the long delay.
     */
    private void scheduleShortSplash() {
        pendingRunnable = new SplashStartRunnable(this);
        handler.postDelayed(pendingRunnable, 1000);
    }

    /** The splash finishes once it opens the next screen, so Back there doesn't return to it. */
    private void openNextScreen() {
        // Decides by AppUtils.isAdsRemoved rather than by the local flag.
        boolean isAdsRemoved = AppUtils.isAdsRemoved(this);
        if (isAdsRemoved) {
            boolean result = CpuHardwareInfoApplication.getInstance().showInterstitialAd();
            if (!result) {
                startActivity(new Intent(this, SplashHomeActivity.class));
                finish();
            } else {
                // When showInterstitialAd returns true, this activity neither starts the next
                // screen nor finishes. The next step is left to SplashAdListener.
                CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new SplashAdListener(this));
            }
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps an older instance that is being destroyed from clearing a newer one's
        // reference.
        if (instance == this) {
            instance = null;
        }
        resumePending = true;
        if (handler != null) {
            handler.removeCallbacks(pendingRunnable);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here means a splash that is in the background never navigates by itself.
        // onResume does it instead.
        resumePending = true;
        if (handler != null) {
            handler.removeCallbacks(pendingRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause, onStop and onDestroy all cancel the delay and mark resumePending, so whichever
        // of them runs first is enough.
        resumePending = true;
        if (handler != null) {
            handler.removeCallbacks(pendingRunnable);
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        // Starts loading an interstitial on every resume if none is loaded yet, so openNextScreen
        // may find one ready.
        if (!CpuHardwareInfoApplication.getInstance().isInterstitialLoaded()) {
            CpuHardwareInfoApplication.getInstance().loadInterstitialAd();
        }

        // The flag is cleared before openNextScreen, so a second resume without an intervening
        // pause does not navigate twice.
        if (resumePending) {
            resumePending = false;
            openNextScreen();
        }
    }

    /**
     * These static helpers let the listener classes in app.splash.listeners store the bound
     * service and reach the private steps of this class.
     */
    public static IInAppBillingService setBillingService(SplashActivity splashActivity, IInAppBillingService iInAppBillingService) {
        splashActivity.billingService = iInAppBillingService;
        return iInAppBillingService;
    }

    public static void checkAdsRemovedFor(SplashActivity splashActivity) {
        splashActivity.checkAdsRemoved();
    }

    public static void openNextScreenFor(SplashActivity splashActivity) {
        splashActivity.openNextScreen();
    }

    public static void scheduleDelayedSplashFor(SplashActivity splashActivity) {
        splashActivity.scheduleDelayedSplash();
    }

    /**
     * Fetches the advertising ID from Play services on a background thread, and logs it in
     * onPostExecute.
     */
    public class AdvertisingIdTask extends AsyncTask<Void, Void, String> {
        @Override
        public String doInBackground(Void... params) {
            AdvertisingIdClient.Info advertisingIdInfo;
            String advertisingId = null;
            try {
                advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
                advertisingIdInfo = null;
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
                advertisingIdInfo = null;
            } catch (IOException e) {
                e.printStackTrace();
                advertisingIdInfo = null;
            }
            // Each failure above leaves advertisingIdInfo null. getId then throws
            // NullPointerException, which is caught, so the result becomes null.
            try {
                advertisingId = advertisingIdInfo.getId();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return advertisingId;
        }

        @Override
        public void onPostExecute(String advertisingId) {
            Log.e(logTag, "onPostExecute: advertId   " + advertisingId);
        }
    }
}
