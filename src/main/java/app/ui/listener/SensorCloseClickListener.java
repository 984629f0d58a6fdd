/*
 * Click handler that finishes its stored SensorActivity, whichever view was clicked.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.SensorActivity;

public class SensorCloseClickListener implements View.OnClickListener {

    public final SensorActivity activity;

    public SensorCloseClickListener(final SensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
