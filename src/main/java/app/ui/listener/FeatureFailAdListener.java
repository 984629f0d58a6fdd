/*
 * Ad callbacks for FeatureActivity that show the more-app image once an ad has loaded.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.FeatureActivity;
import com.google.android.gms.ads.AdListener;

public class FeatureFailAdListener extends AdListener {

    public final FeatureActivity activity;

    public FeatureFailAdListener(final FeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail", "fail");
        // On a failure the image is hidden and refreshMoreAppAd runs again, so the image appears
        // only after a load succeeds.
        FeatureActivity.getMoreAppImage(activity).setVisibility(View.GONE);
        FeatureActivity.refreshMoreAppAd(activity);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("load", "load");
        FeatureActivity.getMoreAppImage(activity).setVisibility(View.VISIBLE);
    }
}
