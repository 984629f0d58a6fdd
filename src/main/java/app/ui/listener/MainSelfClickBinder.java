package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Binds the share-image view to this same click listener.
 */
public class MainSelfClickBinder extends ThrottledClickListener {

    private final MainActivity activity;

    public MainSelfClickBinder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // setOnClickListener replaces whatever listener shareImage had; a click has no other
        // effect.
        activity.shareImage.setOnClickListener(this);
    }
}
