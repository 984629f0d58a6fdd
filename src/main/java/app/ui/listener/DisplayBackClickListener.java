/*
 * Click handler that finishes its stored DisplayActivity, whichever view was clicked.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.DisplayActivity;

public class DisplayBackClickListener implements View.OnClickListener {

    public final DisplayActivity activity;

    public DisplayBackClickListener(final DisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
