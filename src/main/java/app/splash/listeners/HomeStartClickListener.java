/*
 * On click, opens MainActivity from the home screen, using the app context that the activity
 * exposes, and then asks AppUtils to show a full-screen ad with that same context.
 */
package app.splash.listeners;

import android.content.Intent;
import android.view.View;

import app.ads2.AppUtils;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.app_start.SplashHomeActivity;

public class HomeStartClickListener implements View.OnClickListener {

    public final SplashHomeActivity activity;

    public HomeStartClickListener(SplashHomeActivity splashHomeActivity) {
        this.activity = splashHomeActivity;
    }

    @Override
    public void onClick(View view) {
        // The next screen is started before the ad call is made.
        this.activity.startActivity(new Intent(SplashHomeActivity.getAppContext(activity), MainActivity.class));
        AppUtils.showFullScreenAd(SplashHomeActivity.getAppContext(activity));
    }
}
