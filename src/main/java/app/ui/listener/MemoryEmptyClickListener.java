/*
 * Click listener for the memory screen whose onClick has an empty body, so a click reaches no
 * other code; the activity is only stored.
 */
package app.ui.listener;

import android.view.View;

import com.selnoto.hardware.software.device.system.information.activity.activity.MemoryActivity;

public class MemoryEmptyClickListener implements View.OnClickListener {
    public final MemoryActivity activity;

    public MemoryEmptyClickListener(MemoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Empty click - does nothing
    }
}
