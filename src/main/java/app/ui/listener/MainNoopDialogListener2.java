/*
 * A second dialog button handler that does nothing: onClick ignores the dialog and the button
 * index, so the press has only the dialog's own effect.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Second no-op dialog button listener.
 */
public class MainNoopDialogListener2 implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    public MainNoopDialogListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No operation
    }
}
