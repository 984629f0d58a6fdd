/*
 * Interstitial callbacks attached by SimStartClickListener, which reach the screen through that
 * listener's activity. Every callback hides both the blast image and the more-app image. Only
 * closing the ad turns the show-ads setting back on and calls reloadAd.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.SimActivity;
import com.google.android.gms.ads.AdListener;

public class SimCloseAdListener extends AdListener {

    public final SimStartClickListener owner;

    public SimCloseAdListener(final SimStartClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("ad cloced","ad closed");
        SimActivity.getBlastImage(owner.activity).setVisibility(View.GONE);
        SimActivity.getMoreAppImage(owner.activity).setVisibility(View.GONE);
        // Ads are allowed again only once the user dismisses the ad, which undoes the false set by
        // the start click.
        SimActivity.setShowAds(owner.activity, true);
        SimActivity.reloadAd(owner.activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail","fail");
        SimActivity.getBlastImage(owner.activity).setVisibility(View.GONE);
        // A failed load hides both images but does not request another ad here.
        SimActivity.getMoreAppImage(owner.activity).setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("loaded", "loaded");
        SimActivity.setShowAds(owner.activity, false);
        SimActivity.getBlastImage(owner.activity).setVisibility(View.GONE);
        SimActivity.getMoreAppImage(owner.activity).setVisibility(View.GONE);
    }
}
