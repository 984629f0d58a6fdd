/*
 * Reacts to interstitial ad events after a tap on the memory screen's more-app button, reaching
 * the activity through its MemoryAdButtonListener owner. Every event hides the blast and more-app
 * buttons. Closing also sets showAdOnResume to true and calls refreshMoreAppAd, and a load sets
 * the flag to false.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.MemoryActivity;
import com.google.android.gms.ads.AdListener;

public class MemoryAdStateListener extends AdListener {
    public final MemoryAdButtonListener owner;

    public MemoryAdStateListener(MemoryAdButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("ad cloced", "ad closed");
        owner.activity.blastButton.setVisibility(View.GONE);
        owner.activity.moreAppButton.setVisibility(View.GONE);

        owner.activity.showAdOnResume = true;

        owner.activity.refreshMoreAppAd();
    }

    /**
     * A failure leaves showAdOnResume unchanged and requests no new ad.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail", "fail");
        owner.activity.blastButton.setVisibility(View.GONE);
        owner.activity.moreAppButton.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("loaded", "loaded");
        owner.activity.showAdOnResume = false;

        owner.activity.blastButton.setVisibility(View.GONE);
        owner.activity.moreAppButton.setVisibility(View.GONE);
    }
}
