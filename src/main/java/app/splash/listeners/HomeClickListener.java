/*
 * Click listener that passes every click on its view to the home activity's
 * checkConnectionAndLoad, whichever view was clicked.
 */
package app.splash.listeners;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.app_start.SplashHomeActivity;

public class HomeClickListener implements View.OnClickListener {
    public final SplashHomeActivity activity;

    public HomeClickListener(SplashHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.checkConnectionAndLoad();
    }
}
