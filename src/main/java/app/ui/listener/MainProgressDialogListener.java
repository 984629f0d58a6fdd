package app.ui.listener;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Shows a progress indicator while starting the purchase, then dismisses it.
 */
public class MainProgressDialogListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    public MainProgressDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stored on the activity so the cancel listener can dismiss it; indeterminate, with an
        // empty message.
        activity.progressDialog = ProgressDialog.show(
                activity.activity, "Please wait", "", true);
        // Uses activity.activity and the activity's PRODUCT_KEY; the last argument is an empty
        // string.
        activity.billPr.purchase(activity.activity, activity.PRODUCT_KEY, "");
        // Dismissed as soon as purchase returns.
        activity.progressDialog.dismiss();
    }
}
