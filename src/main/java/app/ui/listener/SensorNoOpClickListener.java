/*
 * Click handler with an empty onClick, so clicks on the view it is attached to do nothing; the
 * stored activity is never read.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.SensorActivity;

public class SensorNoOpClickListener implements View.OnClickListener {

    public final SensorActivity activity;

    public SensorNoOpClickListener(final SensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
