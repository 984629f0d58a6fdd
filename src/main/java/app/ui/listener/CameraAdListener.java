package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CameraInfoActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Listener de AdMob para CameraInfoActivity
 * Maneja la visibilidad del botón según el estado del anuncio
 */
public class CameraAdListener extends AdListener {
    public final CameraInfoActivity activity;

    public CameraAdListener(CameraInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Each failed load hides the more-app button and asks for another ad through loadAd, so
     * repeated failures keep requesting.
     */
    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Log.e("fail", "fail");
        activity.moreAppButton.setVisibility(View.GONE);
        activity.loadAd();
    }

    /**
     * The button becomes visible only after an ad has actually loaded.
     */
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("load", "load");
        activity.moreAppButton.setVisibility(View.VISIBLE);
    }
}
