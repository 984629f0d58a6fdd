/*
 * Start-button handler for SimActivity: it turns ads off, swaps the more-app image for the
 * animated blast image and tries to show the application's interstitial ad.
 */
package app.ui.listener;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CpuHardwareInfoApplication;
import com.selnoto.hardware.software.device.system.information.activity.activity.SimActivity;

public class SimStartClickListener implements View.OnClickListener {

    public final SimActivity activity;

    public SimStartClickListener(final SimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SimActivity.setShowAds(activity, false);
        SimActivity.getMoreAppImage(activity).setVisibility(View.GONE);
        SimActivity.getBlastImage(activity).setVisibility(View.VISIBLE);
        // The blast image's background must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException.
        AnimationDrawable anim = (AnimationDrawable) SimActivity.getBlastImage(activity).getBackground();
        anim.start();
        // SimCloseAdListener is attached only when showInterstitialAd returns true, and it hides
        // the blast image later; otherwise both images are hidden at once.
        if (CpuHardwareInfoApplication.getInstance().showInterstitialAd())
            CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new SimCloseAdListener(this));
        else {
            Log.e("else", "else");
            SimActivity.getBlastImage(activity).setVisibility(View.GONE);
            SimActivity.getMoreAppImage(activity).setVisibility(View.GONE);
        }
    }
}
