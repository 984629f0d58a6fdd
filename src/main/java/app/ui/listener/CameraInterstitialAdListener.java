/*
 * Follows the interstitial started by CameraAdButtonListener and resets the Camera screen's
 * buttons as the ad's state changes. Every callback hides both the blast and more-apps buttons.
 * Only closing the ad sets adEnabled back to true and starts a new load.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CameraInfoActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Full-screen ad lifecycle callbacks on the Camera screen.
 */
public class CameraInterstitialAdListener extends AdListener {

    /**
     * The activity is reached through the button listener's public activity field, not held
     * directly.
     */
    private final CameraAdButtonListener parent;

    public CameraInterstitialAdListener(CameraAdButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("ad cloced", "ad closed");
        parent.activity.blastButton.setVisibility(View.GONE);
        parent.activity.moreAppButton.setVisibility(View.GONE);
        // This is the only callback that sets adEnabled to true, undoing the false written when
        // the ad button was clicked.
        parent.activity.adEnabled = true;
        parent.activity.loadAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail", "fail");
        parent.activity.blastButton.setVisibility(View.GONE);
        parent.activity.moreAppButton.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("loaded", "loaded");
        // A loaded ad keeps adEnabled false until the ad is closed.
        parent.activity.adEnabled = false;
        parent.activity.blastButton.setVisibility(View.GONE);
        parent.activity.moreAppButton.setVisibility(View.GONE);
    }
}
