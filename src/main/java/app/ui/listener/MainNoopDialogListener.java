package app.ui.listener;

import android.content.DialogInterface;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Empty click listener for dialog buttons that take no additional action.
 */
public class MainNoopDialogListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    public MainNoopDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing; dialog and which are ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No operation
    }
}
