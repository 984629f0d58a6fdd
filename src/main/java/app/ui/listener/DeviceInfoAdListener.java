/*
 * Ad callbacks for DeviceInfoActivity: the more-app button is shown when an ad loads, and on a
 * failure it is hidden and the activity is asked for another ad.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.DeviceInfoActivity;
import com.google.android.gms.ads.AdListener;

public class DeviceInfoAdListener extends AdListener {

    public final DeviceInfoActivity activity;

    public DeviceInfoAdListener(final DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail","fail");
        // Each failure calls refreshAd again, so repeated failures keep requesting ads while the
        // button stays hidden.
        DeviceInfoActivity.getMoreAppButton(activity).setVisibility(View.GONE);
        DeviceInfoActivity.refreshAd(activity);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("load", "load");
        DeviceInfoActivity.getMoreAppButton(activity).setVisibility(View.VISIBLE);
    }
}
