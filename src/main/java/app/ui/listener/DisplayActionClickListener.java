/*
 * Click handler that calls DisplayActivity.shareApp for its stored activity and ignores which view
 * was clicked.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.DisplayActivity;

public class DisplayActionClickListener implements View.OnClickListener {

    public final DisplayActivity activity;

    public DisplayActionClickListener(final DisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DisplayActivity.shareApp(activity);
    }
}
