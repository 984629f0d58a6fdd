package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CameraInfoActivity;
import com.google.android.gms.ads.AdListener;

/**
 * AdMob listener for CameraInfoActivity.
 * Sets the button's visibility from the state of the ad.
 */
public class CameraAdListener extends AdListener {
    public final CameraInfoActivity activity;

    public CameraAdListener(CameraInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Each failed load hides the more-app button and asks for another ad through loadAd, so
     * repeated failures keep requesting.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail", "fail");
        activity.moreAppButton.setVisibility(View.GONE);
        activity.loadAd();
    }

    /**
     * The button becomes visible only after an ad has actually loaded.
     */
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("load", "load");
        activity.moreAppButton.setVisibility(View.VISIBLE);
    }
}
