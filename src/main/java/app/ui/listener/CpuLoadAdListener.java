/*
 * Ties the CPU screen's more-app view to ad loading: the view is shown when an ad loads and hidden
 * when one fails.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CpuActivity;
import com.google.android.gms.ads.AdListener;

public class CpuLoadAdListener extends AdListener {
    public final CpuActivity activity;

    public CpuLoadAdListener(CpuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail", "fail");
        CpuActivity.getMoreAppView(activity).setVisibility(View.GONE);
        // Each failure asks for another ad through refreshInterstitialAd, so repeated failures
        // keep requesting.
        CpuActivity.refreshInterstitialAd(activity);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("load", "load");
        CpuActivity.getMoreAppView(activity).setVisibility(View.VISIBLE);
    }
}
