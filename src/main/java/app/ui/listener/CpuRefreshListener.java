/*
 * Click listener that passes each click to CpuActivity.shareApp with its activity; nothing on the
 * screen is reloaded here.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.CpuActivity;

public class CpuRefreshListener implements View.OnClickListener {
    public final CpuActivity activity;

    public CpuRefreshListener(CpuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CpuActivity.shareApp(activity);
    }
}
