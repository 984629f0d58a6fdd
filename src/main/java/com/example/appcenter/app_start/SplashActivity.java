/*
 * Decides at launch whether the user owns the ad-removal product, records that under
 * is_ads_removed and leaves the splash screen after a short or a long delay. onCreate starts the
 * AdMob SDK, begins loading an interstitial, builds a BillingHandler and binds the Play billing
 * service. getpurchasstatus reads mService, so it relies on setBillingService having stored the
 * bound service before checkPurchase runs. The interstitial callbacks keep isCallAdFinished
 * current and open SplashHomeActivity once the ad is closed.
 */
package com.example.appcenter.app_start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.billing.iab.client.helper.BillingHandler;
import app.ads.InterstitialAdManager;
import app.ads.BannerAdManager;
import app.common.core.tasks.BillingServiceConnection;
import app.common.core.tasks.ShortDelayTask;
import app.common.core.tasks.LongDelayTask;
import app.common.core.utils.BillingIntents;
import app.ads2.PreferenceHelper;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.example.appcenter.R;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity
        implements InterstitialAdManager.InterstitialAdCallback, BillingHandler.BillingEventListener {

    /**
     * Built with this activity so the connection can hand the bound service back through
     * setBillingService.
     */
    public ServiceConnection mServiceConn = new BillingServiceConnection(this);
    public Context context_ad_call;
    /**
     * Filled in onCreate from resources; it stays empty until then, and isPurchaseSignatureValid
     * rejects every purchase while it is empty.
     */
    public String LICENSE_KEY = "";
    public String PRODUCT_KEY = "";
    public IInAppBillingService mService;
    public BillingHandler bp = null;
    public InterstitialAd mInterstitialAd;
    /**
     * True only between onAdShown and the next onAdFailed or onAdClosed; read from outside through
     * isAdCallFinished.
     */
    public boolean isCallAdFinished = false;

    // Accessors used by the service connection and the delayed tasks.
    public static IInAppBillingService setBillingService(SplashActivity activity, IInAppBillingService service) {
        activity.mService = service;
        return service;
    }

    public static boolean isAdCallFinished(SplashActivity activity) {
        return activity.isCallAdFinished;
    }

    public static InterstitialAd getInterstitialAd(SplashActivity activity) {
        return activity.mInterstitialAd;
    }

    /**
     * checkIsPurchased is private, so this static entry is the only way the purchase check starts.
     */
    public static void checkPurchase(SplashActivity activity) {
        activity.checkIsPurchased();
    }

    /**
     * Returns false for empty data, an empty signature or an empty key, and for any exception
     * while decoding or verifying. The key is a Base64 X.509 RSA public key, and the signature is
     * checked with SHA1withRSA over the UTF-8 bytes of the purchase data.
     */
    private boolean isPurchaseSignatureValid(String purchaseData, String signature) {
        if (TextUtils.isEmpty(purchaseData) || TextUtils.isEmpty(signature) || TextUtils.isEmpty(LICENSE_KEY)) {
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(LICENSE_KEY, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(purchaseData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void getpurchasstatus() {
        try {
            // Asks billing API version 3 for owned "inapp" items of this package, with a null
            // continuation token to get the first page; a null mService throws here and ends in
            // the catch below.
            Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            Log.e("Ads_Ads:","response --> "+response);
            // A RESPONSE_CODE of 0 is success; any other code goes straight to the ad path.
            if (response == 0) {
                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String purchaseData = purchaseDataList.get(i);
                    Log.e("Ads_Ads: ", "purchaseDataList --> "+purchaseData);
                }
                // The three lists are parallel by index: entry i of the data list belongs to SKU i
                // and signature i.
                if (purchaseDataList.size() > 0) {
                    Log.e("Ads_Ads:","load ads (purchased)");
                    boolean isPurchased = false;
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        // A missing or shorter signature list gives null, which
                        // isPurchaseSignatureValid treats as invalid.
                        String signature = (signatureList != null && i < signatureList.size()) ? signatureList.get(i) : null;
                        String sku = ownedSkus.get(i);
                        Log.e("Ads_Ads: ", "sku --> "+sku);
                        // Both the SKU and the signature must match, so an owned ad-removal item
                        // with a bad signature still counts as not purchased.
                        if (sku.equals(getString(R.string.ads_product_key))
                                && isPurchaseSignatureValid(purchaseData, signature)){
                            isPurchased = true;
                            break;
                        }
                    }
                    //load and disable ads here
                    PreferenceHelper.putBoolean(this, "is_ads_removed", isPurchased);
                    if (isPurchased) {
                        navigateAfterDelay();
                    } else {
                        LoadNativeAdAfterDelay();
                    }
                } else {
                    Log.e("Ads_Ads: ", "billingProcessor --> "+bp);
                    // The billing service listed nothing, so the BillingHandler's own record of
                    // PRODUCT_KEY decides instead; without a handler the ad path is taken.
                    if (bp != null) {


                        Log.e("Ads_Ads:","isPurchased --> "+bp.isPurchased(PRODUCT_KEY));

                        List listproducts = bp.getOwnedProducts();
                        Log.e("Ads_Ads: ", "Owned Products size --> "+listproducts.size() );
                        for (int k =0; k < listproducts.size(); k++){
                            Log.e("Ads_Ads: ", "Owned Product --> "+listproducts.get(k));
                        }

                        // The same list object is reused to log subscriptions after products; the
                        // result below depends only on bp.isPurchased.
                        listproducts.clear();
                        listproducts.addAll(bp.getOwnedSubscriptions());

                        Log.e("Ads_Ads: ", "Owned Subscription size --> "+listproducts.size() );
                        for (int k =0; k < listproducts.size(); k++){
                            Log.e("Ads_Ads: ", "Owned Subscriptions --> "+listproducts.get(k));
                        }

                        if (bp.isPurchased(PRODUCT_KEY)) {
                            PreferenceHelper.putBoolean(SplashActivity.this, "is_ads_removed", true);
                            navigateAfterDelay();
                        } else {
                            Log.e("Ads_Ads:","isPurchased else load ads");
                            PreferenceHelper.putBoolean(SplashActivity.this, "is_ads_removed", false);
                            LoadNativeAdAfterDelay();
                        }
                    } else {
                        Log.e("Ads_Ads:","billingProcessor else load ads");
                        PreferenceHelper.putBoolean(SplashActivity.this, "is_ads_removed", false);
                        LoadNativeAdAfterDelay();
                    }

                }
            } else {
                LoadNativeAdAfterDelay();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LoadNativeAdAfterDelay();
        }
    }

    private void checkIsPurchased() {
        Log.e("Ads_Ads: ", "in-app purchase");
        // The stored flag is removed first, so the branch below reads the state left after that
        // removal, not a value saved on an earlier launch.
        PreferenceHelper.remove(getApplicationContext(), "is_ads_removed");
        if (1 != 0) {
            if (PreferenceHelper.getBoolean(getApplicationContext(), "is_ads_removed") == false) {

                getpurchasstatus();

            } else {

                navigateAfterDelay();

            }
        } else {
            getpurchasstatus();
        }
    }

    /**
     * Posts LongDelayTask after 8000 ms, giving the interstitial time to load; the purchased path
     * uses the 1000 ms delay below instead.
     */
    public void LoadNativeAdAfterDelay() {
        new Handler().postDelayed(new LongDelayTask(this), 8000);
    }

    public void navigateAfterDelay() {
        new Handler().postDelayed(new ShortDelayTask(this), 1000);
    }

    /**
     * Order matters: the SDK is initialised before the interstitial loads, and both keys are read
     * before the BillingHandler is built and the service is bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        MobileAds.initialize(this,getString(R.string.admob_app_id));

        context_ad_call = this;
        mInterstitialAd = InterstitialAdManager.getInstance().loadInterstitial(context_ad_call, this);

        PRODUCT_KEY = getString(R.string.ads_product_key);
        LICENSE_KEY = getString(R.string.licenseKey);
        bp = new BillingHandler(context_ad_call, LICENSE_KEY, this);
        bp.connect();
        bindInAppBillingService();
    }

    @Override
    public void onDestroy() {
        BannerAdManager.destroyBanner();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        BannerAdManager.pauseBanner();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAdManager.resumeBanner();
    }

    /**
     * Finishes this activity after starting the target, so back does not return to the splash.
     */
    public void openActivity(Class<?> targetClass) {
        Intent intent = new Intent(context_ad_call, targetClass);
        startActivity(intent);
        finish();
    }

    /**
     * A failure to bind is only logged; mService then stays null and the purchase check takes the
     * ad path.
     */
    private void bindInAppBillingService() {

        try {
            Intent mIntent = BillingIntents.createBillingIntent();
            bindService(mIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * The billing events are not handled; purchase state is read directly in getpurchasstatus.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
    }

    /**
     * Clears the flag and starts a fresh load, so a later show can still succeed.
     */
    @Override
    public void onAdFailed() {
        isCallAdFinished = false;
        mInterstitialAd = InterstitialAdManager.getInstance().loadInterstitial(context_ad_call, this);
    }

    @Override
    public void onAdShown() {
        isCallAdFinished = true;
    }

    /**
     * Reloads first, then moves on to SplashHomeActivity, which also finishes this activity.
     */
    @Override
    public void onAdClosed() {
        isCallAdFinished = false;
        mInterstitialAd = InterstitialAdManager.getInstance().loadInterstitial(context_ad_call, this);
        openActivity(SplashHomeActivity.class);
    }
}
