/*
 * Ad callbacks for OsInfoActivity that switch its moreAppButton field on after a successful load
 * and off after a failure.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.OsInfoActivity;
import com.google.android.gms.ads.AdListener;

public class OsInfoAdListener extends AdListener {

    public final OsInfoActivity activity;

    public OsInfoAdListener(final OsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("fail","fail");
        // Each failure keeps the more-app button hidden and calls refreshMoreAppAd again.
        activity.moreAppButton.setVisibility(View.GONE);
        activity.refreshMoreAppAd();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("load", "load");
        // This is the only place the button becomes visible, so it stays hidden until some load
        // succeeds.
        activity.moreAppButton.setVisibility(View.VISIBLE);
    }
}
