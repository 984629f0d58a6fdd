/*
 * Click listener holding the MemoryActivity it acts on; the final field fixes that activity at
 * construction.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.MemoryActivity;

public class MemoryRefreshListener implements View.OnClickListener {
    public final MemoryActivity activity;

    public MemoryRefreshListener(MemoryActivity activity) {
        this.activity = activity;
    }

    /**
     * The click only calls MemoryActivity.shareApp; nothing is reloaded here.
     */
    @Override
    public void onClick(View v) {
        activity.shareApp();
    }
}
