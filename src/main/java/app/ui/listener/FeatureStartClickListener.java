/*
 * Start-button handler for FeatureActivity: it clears shouldShowAd, swaps the more-app image for
 * the animated blast image and tries to show the application's interstitial ad.
 */
package app.ui.listener;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CpuHardwareInfoApplication;
import com.selnoto.hardware.software.device.system.information.activity.activity.FeatureActivity;

public class FeatureStartClickListener implements View.OnClickListener {

    public final FeatureActivity activity;

    public FeatureStartClickListener(final FeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shouldShowAd = false;
        FeatureActivity.getMoreAppImage(activity).setVisibility(View.GONE);
        FeatureActivity.getBlastImage(activity).setVisibility(View.VISIBLE);
        // The blast image's background must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException.
        AnimationDrawable anim = (AnimationDrawable) FeatureActivity.getBlastImage(activity).getBackground();
        anim.start();
        // FeatureCloseAdListener is attached only when showInterstitialAd returns true, and it
        // hides the blast image later; otherwise both images are hidden at once.
        if (CpuHardwareInfoApplication.getInstance().showInterstitialAd())
            CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new FeatureCloseAdListener(this));
        else {
            Log.e("else", "else");
            FeatureActivity.getBlastImage(activity).setVisibility(View.GONE);
            FeatureActivity.getMoreAppImage(activity).setVisibility(View.GONE);
        }
    }
}
