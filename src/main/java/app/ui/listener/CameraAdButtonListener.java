/*
 * Handles the Camera screen's ad button. It swaps the more-apps button for a running blast
 * animation, then asks the application to show its interstitial. If that call returns true, a
 * CameraInterstitialAdListener bound to this object sets the later button states; if not, both
 * buttons are hidden at once.
 */
package app.ui.listener;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CameraInfoActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.CpuHardwareInfoApplication;

/**
 * Starts the blast animation on the Camera screen and attaches an ad listener
 * to the interstitial when it is shown.
 */
public class CameraAdButtonListener implements View.OnClickListener {

    /**
     * Public because CameraInterstitialAdListener reaches the screen's buttons and adEnabled flag
     * through this field.
     */
    public final CameraInfoActivity activity;

    public CameraAdButtonListener(CameraInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adEnabled = false;
        activity.moreAppButton.setVisibility(View.GONE);
        activity.blastButton.setVisibility(View.VISIBLE);
        AnimationDrawable drawable = (AnimationDrawable)
                activity.blastButton.getBackground();
        // The cast before this line requires blastButton's background to be an AnimationDrawable,
        // or ClassCastException is thrown.
        drawable.start();

        if (CpuHardwareInfoApplication.getInstance().showInterstitialAd()) {
            CpuHardwareInfoApplication.getInstance().interstitialAd
                    .setAdListener(new CameraInterstitialAdListener(this));
        } else {
            // adEnabled stays false on this path, since only the interstitial listener's
            // onAdClosed sets it back.
            Log.e("else", "else");
            activity.blastButton.setVisibility(View.GONE);
            activity.moreAppButton.setVisibility(View.GONE);
        }
    }
}
