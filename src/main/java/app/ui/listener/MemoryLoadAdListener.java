/*
 * Ties the memory screen's more-app button to ad loading: the button is shown once an ad loads and
 * hidden when a load fails.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.MemoryActivity;
import com.google.android.gms.ads.AdListener;

public class MemoryLoadAdListener extends AdListener {
    public final MemoryActivity activity;

    public MemoryLoadAdListener(MemoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Each failure hides the more-app button and calls refreshMoreAppAd, so repeated failures keep
     * requesting.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail", "fail");
        activity.moreAppButton.setVisibility(View.GONE);
        activity.refreshMoreAppAd();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("load", "load");
        // Shown on every load, even after earlier failures hid it.
        activity.moreAppButton.setVisibility(View.VISIBLE);
    }
}
