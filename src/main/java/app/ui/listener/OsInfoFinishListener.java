/*
 * Click listener that closes the OS-info screen by calling finish on the activity given to the
 * constructor.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.OsInfoActivity;

public class OsInfoFinishListener implements View.OnClickListener {
    public final OsInfoActivity activity;

    public OsInfoFinishListener(OsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
