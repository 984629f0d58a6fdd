/*
 * Click handler with an empty onClick, so clicks on the view it is attached to do nothing; the
 * stored activity is never read.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.SimActivity;

public class SimNoOpClickListener implements View.OnClickListener {

    public final SimActivity activity;

    public SimNoOpClickListener(final SimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
