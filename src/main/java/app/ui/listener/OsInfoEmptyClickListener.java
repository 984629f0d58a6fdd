/*
 * Click listener for the OS-info screen whose onClick has an empty body, so a click reaches no
 * other code; the activity is only stored.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.OsInfoActivity;

public class OsInfoEmptyClickListener implements View.OnClickListener {
    public final OsInfoActivity activity;

    public OsInfoEmptyClickListener(OsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Empty click - does nothing
    }
}
