/*
 * Click handler with an empty onClick, so clicks on the view it is attached to have no effect; the
 * stored activity is never read.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.DisplayActivity;

public class DisplayNoOpClickListener implements View.OnClickListener {

    public final DisplayActivity activity;

    public DisplayNoOpClickListener(final DisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
