/*
 * Start-button handler for SensorActivity: it clears shouldShowAd, swaps the more-app image for
 * the animated blast image and tries to show the application's interstitial ad.
 */
package app.ui.listener;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CpuHardwareInfoApplication;
import com.selnoto.hardware.software.device.system.information.activity.activity.SensorActivity;

public class SensorStartClickListener implements View.OnClickListener {

    public final SensorActivity activity;

    public SensorStartClickListener(final SensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shouldShowAd = false;
        SensorActivity.getMoreAppImage(activity).setVisibility(View.GONE);
        SensorActivity.getBlastImage(activity).setVisibility(View.VISIBLE);
        // The blast image's background must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException.
        AnimationDrawable anim = (AnimationDrawable) SensorActivity.getBlastImage(activity).getBackground();
        anim.start();
        // SensorCloseAdListener is attached only when showInterstitialAd returns true, and it
        // hides the blast image later; otherwise both images are hidden at once.
        if (CpuHardwareInfoApplication.getInstance().showInterstitialAd())
            CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new SensorCloseAdListener(this));
        else {
            Log.e("else", "else");
            SensorActivity.getBlastImage(activity).setVisibility(View.GONE);
            SensorActivity.getMoreAppImage(activity).setVisibility(View.GONE);
        }
    }
}
