/*
 * Forwards any click on the Camera screen to the activity's shareApp; the clicked view is ignored
 * and the activity is held only for this call.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CameraInfoActivity;

/**
 * Runs the share action on the Camera screen.
 */
public class CameraClickListener implements View.OnClickListener {

    private final CameraInfoActivity activity;

    public CameraClickListener(CameraInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareApp();
    }
}
