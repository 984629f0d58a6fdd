/*
 * Click listener for the CPU screen whose onClick has an empty body, so a click reaches no other
 * code; the activity field is only stored.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CpuActivity;

public class CpuEmptyClickListener implements View.OnClickListener {
    public final CpuActivity activity;

    public CpuEmptyClickListener(CpuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Empty click - does nothing
    }
}
