/*
 * Interstitial callbacks attached by SensorStartClickListener, which reach the screen through that
 * listener's activity. Every callback hides both the blast image and the more-app image. Only
 * closing the ad sets shouldShowAd back to true and calls callLoadInterstitialAd.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.SensorActivity;
import com.google.android.gms.ads.AdListener;

public class SensorCloseAdListener extends AdListener {

    public final SensorStartClickListener owner;

    public SensorCloseAdListener(final SensorStartClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("ad cloced","ad closed");
        SensorActivity.getBlastImage(owner.activity).setVisibility(View.GONE);
        SensorActivity.getMoreAppImage(owner.activity).setVisibility(View.GONE);
        // shouldShowAd returns to true only once the user dismisses the ad, which undoes the false
        // set by the start click.
        owner.activity.shouldShowAd = true;
        SensorActivity.callLoadInterstitialAd(owner.activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail","fail");
        SensorActivity.getBlastImage(owner.activity).setVisibility(View.GONE);
        // A failed load hides both images but does not request another ad here.
        SensorActivity.getMoreAppImage(owner.activity).setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("loaded", "loaded");
        owner.activity.shouldShowAd = false;
        SensorActivity.getBlastImage(owner.activity).setVisibility(View.GONE);
        SensorActivity.getMoreAppImage(owner.activity).setVisibility(View.GONE);
    }
}
