/*
 * Handles a tap on the CPU screen's more-app view by swapping it for the animated blast view and
 * asking the application to show its interstitial ad. A true result hands the ad's later events to
 * a CpuAdStateListener; a false one hides both views at once.
 */
package app.ui.listener;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CpuActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.CpuHardwareInfoApplication;

public class CpuAdButtonListener implements View.OnClickListener {
    public final CpuActivity activity;

    public CpuAdButtonListener(CpuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared here; only CpuAdStateListener.onAdClosed sets it back to true.
        activity.refreshOnResume = false;
        CpuActivity.getMoreAppView(activity).setVisibility(View.GONE);
        CpuActivity.getBlastView(activity).setVisibility(View.VISIBLE);

        // The background must be an AnimationDrawable, or the cast throws ClassCastException.
        AnimationDrawable rocketAnimation = (AnimationDrawable) CpuActivity.getBlastView(activity).getBackground();
        rocketAnimation.start();

        if (CpuHardwareInfoApplication.getInstance().showInterstitialAd()) {
            CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new CpuAdStateListener(this));
        } else {
            Log.e("else", "else");
            CpuActivity.getBlastView(activity).setVisibility(View.GONE);
            CpuActivity.getMoreAppView(activity).setVisibility(View.GONE);
        }
    }
}
