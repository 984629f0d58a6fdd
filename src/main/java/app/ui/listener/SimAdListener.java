/*
 * Reacts to ad loads on the SIM screen: a loaded ad shows the more-apps image, and a failed load
 * hides it and starts another load.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.SimActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Ad load callbacks on the SIM screen.
 */
public class SimAdListener extends AdListener {

    private final SimActivity parent;

    public SimAdListener(SimActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail", "fail");
        // The view and the reload are reached through SimActivity's static helpers, which take the
        // activity instance.
        SimActivity.getMoreAppImage(parent).setVisibility(View.GONE);
        // Every failure triggers another load, and this class puts no limit on how many times that
        // happens.
        SimActivity.reloadAd(parent);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("load", "load");
        SimActivity.getMoreAppImage(parent).setVisibility(View.VISIBLE);
    }
}
