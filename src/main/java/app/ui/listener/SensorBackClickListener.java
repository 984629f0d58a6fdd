/*
 * Click handler that calls SensorActivity.callShareApp for its stored activity, whichever view was
 * clicked.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.SensorActivity;

public class SensorBackClickListener implements View.OnClickListener {

    public final SensorActivity activity;

    public SensorBackClickListener(final SensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SensorActivity.callShareApp(activity);
    }
}
