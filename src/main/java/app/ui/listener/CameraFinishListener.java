/*
 * Closes the Camera screen on click by calling finish on the activity it was built with; the
 * clicked view is not consulted.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CameraInfoActivity;

/**
 * Closes the Camera screen.
 */
public class CameraFinishListener implements View.OnClickListener {

    private final CameraInfoActivity activity;

    public CameraFinishListener(CameraInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
