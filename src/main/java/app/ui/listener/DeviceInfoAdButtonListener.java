/*
 * Handles a tap on the device-info screen's more-app button by swapping it for the animated blast
 * button and asking the application to show its interstitial ad. A true result hands the ad's
 * later events to a DeviceInfoAdStateListener; a false one hides both buttons at once.
 */
package app.ui.listener;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CpuHardwareInfoApplication;
import com.selnoto.hardware.software.device.system.information.activity.activity.DeviceInfoActivity;

public class DeviceInfoAdButtonListener implements View.OnClickListener {
    public final DeviceInfoActivity activity;

    public DeviceInfoAdButtonListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared here; only DeviceInfoAdStateListener.onAdClosed sets it back to true.
        activity.showAds = false;
        DeviceInfoActivity.getMoreAppButton(activity).setVisibility(View.GONE);
        DeviceInfoActivity.getBlastButton(activity).setVisibility(View.VISIBLE);

        // The background must be an AnimationDrawable, or the cast throws ClassCastException.
        AnimationDrawable rocketAnimation = (AnimationDrawable) DeviceInfoActivity.getBlastButton(activity).getBackground();
        rocketAnimation.start();

        if (CpuHardwareInfoApplication.getInstance().showInterstitialAd()) {
            CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new DeviceInfoAdStateListener(this));
        } else {
            Log.e("else", "else");
            DeviceInfoActivity.getBlastButton(activity).setVisibility(View.GONE);
            DeviceInfoActivity.getMoreAppButton(activity).setVisibility(View.GONE);
        }
    }
}
