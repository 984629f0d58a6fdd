/*
 * Handles a tap on the OS-info screen's more-app button by swapping it for the animated blast
 * button and asking the application to show its interstitial ad. A true result hands later ad
 * events to an OsInfoAdStateListener; a false one hides both buttons at once.
 */
package app.ui.listener;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CpuHardwareInfoApplication;
import com.selnoto.hardware.software.device.system.information.activity.activity.OsInfoActivity;

public class OsInfoAdButtonListener implements View.OnClickListener {
    public final OsInfoActivity activity;

    public OsInfoAdButtonListener(OsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared here; only OsInfoAdStateListener.onAdClosed sets it back to true.
        activity.showAdOnResume = false;
        activity.moreAppButton.setVisibility(View.GONE);
        activity.blastButton.setVisibility(View.VISIBLE);

        AnimationDrawable rocketAnimation = (AnimationDrawable) activity.blastButton.getBackground();
        rocketAnimation.start();

        if (CpuHardwareInfoApplication.getInstance().showInterstitialAd()) {
            CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new OsInfoAdStateListener(this));
        } else {
            Log.e("else", "else");
            activity.blastButton.setVisibility(View.GONE);
            activity.moreAppButton.setVisibility(View.GONE);
        }
    }
}
