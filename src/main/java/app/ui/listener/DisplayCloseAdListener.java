/*
 * Interstitial callbacks attached by DisplayStartClickListener, which reach the screen through
 * that listener's activity. Every callback hides both the blast button and the more-app button.
 * Only closing the ad turns showAds back on and requests a new ad.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.DisplayActivity;
import com.google.android.gms.ads.AdListener;

public class DisplayCloseAdListener extends AdListener {

    public final DisplayStartClickListener owner;

    public DisplayCloseAdListener(final DisplayStartClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("ad cloced","ad closed");
        DisplayActivity.getBlastButton(owner.activity).setVisibility(View.GONE);
        DisplayActivity.getMoreAppButton(owner.activity).setVisibility(View.GONE);
        // showAds returns to true only once the user dismisses the ad, which undoes the false set
        // by the start click.
        owner.activity.showAds = true;
        DisplayActivity.refreshAd(owner.activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail","fail");
        DisplayActivity.getBlastButton(owner.activity).setVisibility(View.GONE);
        // A failed load hides both buttons but does not request another ad here.
        DisplayActivity.getMoreAppButton(owner.activity).setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("loaded", "loaded");
        owner.activity.showAds = false;
        DisplayActivity.getBlastButton(owner.activity).setVisibility(View.GONE);
        DisplayActivity.getMoreAppButton(owner.activity).setVisibility(View.GONE);
    }
}
