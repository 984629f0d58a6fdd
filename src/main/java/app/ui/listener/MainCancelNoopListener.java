/*
 * Dialog button handler for presses that need no work: onClick ignores both the dialog and the
 * button index, so the press has only the dialog's own effect.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Dialog button listener that takes no action.
 */
public class MainCancelNoopListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    public MainCancelNoopListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No operation
    }
}
