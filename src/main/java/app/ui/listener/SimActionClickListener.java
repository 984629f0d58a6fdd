/*
 * Click handler that calls SimActivity.startShare for its stored activity, whichever view was
 * clicked.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.SimActivity;

public class SimActionClickListener implements View.OnClickListener {

    public final SimActivity activity;

    public SimActionClickListener(final SimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SimActivity.startShare(activity);
    }
}
