/*
 * Reacts to the interstitial ad's events after a tap on the CPU screen's more-app view, reaching
 * the activity through the CpuAdButtonListener that installed it. Every event hides the blast and
 * more-app views. Closing also sets refreshOnResume to true and requests a new ad, while a load
 * sets the flag to false.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CpuActivity;
import com.google.android.gms.ads.AdListener;

/**
 * AdMob state listener for interstitial ads.
 * Maneja eventos de carga, cierre y fallo de anuncios
 */
public class CpuAdStateListener extends AdListener {
    public final CpuAdButtonListener owner;

    public CpuAdStateListener(CpuAdButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("ad cloced", "ad closed");
        CpuActivity.getBlastView(owner.activity).setVisibility(View.GONE);
        CpuActivity.getMoreAppView(owner.activity).setVisibility(View.GONE);

        // Only the close event sets this to true; onAdLoaded sets it back to false.
        owner.activity.refreshOnResume = true;

        // Asks for the next ad once this one is dismissed; a failed load requests nothing.
        CpuActivity.refreshInterstitialAd(owner.activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail", "fail");
        CpuActivity.getBlastView(owner.activity).setVisibility(View.GONE);
        CpuActivity.getMoreAppView(owner.activity).setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("loaded", "loaded");
        owner.activity.refreshOnResume = false;

        CpuActivity.getBlastView(owner.activity).setVisibility(View.GONE);
        CpuActivity.getMoreAppView(owner.activity).setVisibility(View.GONE);
    }
}
