/*
 * Reacts to ad loads on the Battery screen: a loaded ad shows the more-apps button, and a failed
 * load hides it and asks the activity to load again.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.BatteryActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Ad load callbacks on the Battery screen.
 */
public class BatteryBannerAdListener extends AdListener {

    private final BatteryActivity activity;

    public BatteryBannerAdListener(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail", "fail");
        activity.moreAppButton.setVisibility(View.GONE);
        // Every failure calls loadAd on the activity, and this class puts no limit on how many
        // times that happens.
        activity.loadAd();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("load", "load");
        activity.moreAppButton.setVisibility(View.VISIBLE);
    }
}
