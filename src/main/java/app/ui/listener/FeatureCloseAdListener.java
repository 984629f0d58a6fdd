/*
 * Interstitial callbacks attached by FeatureStartClickListener, which reach the screen through
 * that listener's activity. Every callback hides both the blast image and the more-app image. Only
 * closing the ad sets shouldShowAd back to true and calls refreshMoreAppAd.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.FeatureActivity;
import com.google.android.gms.ads.AdListener;

public class FeatureCloseAdListener extends AdListener {

    public final FeatureStartClickListener owner;

    public FeatureCloseAdListener(final FeatureStartClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("ad cloced","ad closed");
        FeatureActivity.getBlastImage(owner.activity).setVisibility(View.GONE);
        FeatureActivity.getMoreAppImage(owner.activity).setVisibility(View.GONE);
        // shouldShowAd returns to true only once the user dismisses the ad, which undoes the false
        // set by the start click.
        owner.activity.shouldShowAd = true;
        FeatureActivity.refreshMoreAppAd(owner.activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail","fail");
        FeatureActivity.getBlastImage(owner.activity).setVisibility(View.GONE);
        // A failed load hides both images but does not request another ad here.
        FeatureActivity.getMoreAppImage(owner.activity).setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("loaded", "loaded");
        owner.activity.shouldShowAd = false;
        FeatureActivity.getBlastImage(owner.activity).setVisibility(View.GONE);
        FeatureActivity.getMoreAppImage(owner.activity).setVisibility(View.GONE);
    }
}
