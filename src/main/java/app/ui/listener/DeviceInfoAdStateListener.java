/*
 * Reacts to interstitial ad events after a tap on the device-info screen's more-app button,
 * reaching the activity through its DeviceInfoAdButtonListener owner. Every event hides the blast
 * and more-app buttons. Closing also sets showAds to true and calls refreshAd, and a load sets
 * showAds to false.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.DeviceInfoActivity;
import com.google.android.gms.ads.AdListener;

public class DeviceInfoAdStateListener extends AdListener {
    public final DeviceInfoAdButtonListener owner;

    public DeviceInfoAdStateListener(DeviceInfoAdButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("ad cloced", "ad closed");
        DeviceInfoActivity.getBlastButton(owner.activity).setVisibility(View.GONE);
        DeviceInfoActivity.getMoreAppButton(owner.activity).setVisibility(View.GONE);

        // Only the close event sets this to true; onAdLoaded sets it back to false.
        owner.activity.showAds = true;
        DeviceInfoActivity.refreshAd(owner.activity);
    }

    /**
     * A failure leaves showAds unchanged and requests no new ad.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail", "fail");
        DeviceInfoActivity.getBlastButton(owner.activity).setVisibility(View.GONE);
        DeviceInfoActivity.getMoreAppButton(owner.activity).setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("loaded", "loaded");
        owner.activity.showAds = false;
        DeviceInfoActivity.getBlastButton(owner.activity).setVisibility(View.GONE);
        DeviceInfoActivity.getMoreAppButton(owner.activity).setVisibility(View.GONE);
    }
}
