/*
 * Ad callbacks for SensorActivity that show the more-app image once an ad has loaded.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.SensorActivity;
import com.google.android.gms.ads.AdListener;

public class SensorFailAdListener extends AdListener {

    public final SensorActivity activity;

    public SensorFailAdListener(final SensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail","fail");
        // On a failure the image is hidden and callLoadInterstitialAd runs again, so the image
        // appears only after a load succeeds.
        SensorActivity.getMoreAppImage(activity).setVisibility(View.GONE);
        SensorActivity.callLoadInterstitialAd(activity);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("load", "load");
        SensorActivity.getMoreAppImage(activity).setVisibility(View.VISIBLE);
    }

}
