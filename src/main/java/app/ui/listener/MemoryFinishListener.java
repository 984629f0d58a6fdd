/*
 * Click listener that closes the memory screen by calling finish on the activity given to the
 * constructor.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.MemoryActivity;

public class MemoryFinishListener implements View.OnClickListener {
    public final MemoryActivity activity;

    public MemoryFinishListener(MemoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
