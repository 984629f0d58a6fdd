package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CameraInfoActivity;

/**
 * Click listener on the Camera screen that does nothing.
 */
public class CameraNoopListener implements View.OnClickListener {

    private final CameraInfoActivity activity;

    public CameraNoopListener(CameraInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing; the click is consumed without effect.
     */
    @Override
    public void onClick(View v) {
        // No operation
    }
}
