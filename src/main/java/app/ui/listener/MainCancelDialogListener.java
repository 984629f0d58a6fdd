/*
 * Dialog button handler that cancels its own dialog and also closes MainActivity's progress dialog
 * if one is up.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Cancels the dialog and dismisses the progress indicator if it is showing.
 */
public class MainCancelDialogListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    public MainCancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The null check covers a progress dialog that was never created, and isShowing skips one
        // that is already closed.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
