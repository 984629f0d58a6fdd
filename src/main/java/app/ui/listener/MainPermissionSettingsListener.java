/*
 * Dialog button handler that opens the system application-details screen for this app, where the
 * user can grant permissions; it ignores which dialog and button fired.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Opens the system application-details settings screen.
 */
public class MainPermissionSettingsListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    public MainPermissionSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The "package" URI carries the activity's package name, which selects this app on the
        // details screen.
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // The flag opens settings as a new task rather than inside this activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
