/*
 * Click handler that finishes its stored SimActivity, whichever view was clicked.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.SimActivity;

public class SimCloseClickListener implements View.OnClickListener {

    public final SimActivity activity;

    public SimCloseClickListener(final SimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
