/*
 * Ad callbacks for DisplayActivity that show the more-app button once an ad has loaded.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.DisplayActivity;
import com.google.android.gms.ads.AdListener;

public class DisplayFailAdListener extends AdListener {

    public final DisplayActivity activity;

    public DisplayFailAdListener(final DisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail", "fail");
        // On a failure the button is hidden and refreshAd requests another ad, so the button
        // appears only after a load succeeds.
        DisplayActivity.getMoreAppButton(activity).setVisibility(View.GONE);
        DisplayActivity.refreshAd(activity);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("load", "load");
        DisplayActivity.getMoreAppButton(activity).setVisibility(View.VISIBLE);
    }
}
