/*
 * Click handler for SplashHomeActivity's start button. It opens MainActivity and then asks
 * AppUtils for a full-screen ad, passing the activity's context to both.
 */
package app.common.core.tasks;

import android.content.Intent;
import android.view.View;

import app.ads2.AppUtils;

import com.example.appcenter.app_start.SplashHomeActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

public class StartClickListener implements View.OnClickListener {

    public final SplashHomeActivity activity;

    public StartClickListener(SplashHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * MainActivity is started before the full-screen ad call, so navigating does not wait on the
     * ad.
     */
    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(SplashHomeActivity.getContext(activity), MainActivity.class));
        // Whether an ad actually appears is decided inside showFullScreenAd, which
        // AppState.interstitialEnabled gates.
        AppUtils.showFullScreenAd(SplashHomeActivity.getContext(activity));
    }
}
