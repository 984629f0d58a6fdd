/*
 * Start-button handler for DisplayActivity: it clears showAds, swaps the more-app button for the
 * animated blast button and tries to show the application's interstitial ad.
 */
package app.ui.listener;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CpuHardwareInfoApplication;
import com.selnoto.hardware.software.device.system.information.activity.activity.DisplayActivity;

public class DisplayStartClickListener implements View.OnClickListener {

    public final DisplayActivity activity;

    public DisplayStartClickListener(final DisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAds = false;
        DisplayActivity.getMoreAppButton(activity).setVisibility(View.GONE);
        DisplayActivity.getBlastButton(activity).setVisibility(View.VISIBLE);
        // The blast button's background must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException.
        AnimationDrawable anim = (AnimationDrawable) DisplayActivity.getBlastButton(activity).getBackground();
        anim.start();
        // DisplayCloseAdListener is attached only when showInterstitialAd returns true, and it
        // hides the blast button later; otherwise both buttons are hidden at once.
        if (CpuHardwareInfoApplication.getInstance().showInterstitialAd())
            CpuHardwareInfoApplication.getInstance().interstitialAd.setAdListener(new DisplayCloseAdListener(this));
        else {
            Log.e("else", "else");
            DisplayActivity.getBlastButton(activity).setVisibility(View.GONE);
            DisplayActivity.getMoreAppButton(activity).setVisibility(View.GONE);
        }
    }
}
