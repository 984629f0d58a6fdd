/*
 * Click listener that closes the CPU screen by calling finish on the activity passed to the
 * constructor.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CpuActivity;

public class CpuFinishListener implements View.OnClickListener {
    public final CpuActivity activity;

    public CpuFinishListener(CpuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
