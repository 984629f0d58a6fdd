/*
 * Opens SimActivity from the main screen when READ_PHONE_STATE is granted, and otherwise requests
 * that permission instead of navigating. After a grant this listener does not open the screen
 * itself; the answer goes to MainActivity's permission result callback.
 */
package app.ui.listener;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.SimActivity;

/**
 * Opens the SIM info screen; requests READ_PHONE_STATE when needed.
 */
public class MainSimClickListener extends ThrottledClickListener {

    private final MainActivity activity;

    public MainSimClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Activity.requestPermissions exists only from API 23, so this method must run on that level
     * or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onThrottledClick(View v) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 111 tells this request apart from the phone-state request (333) and the
            // camera request (222) when results come back.
            activity.requestPermissions(
                    new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
        } else {
            activity.startActivity(new Intent(activity, SimActivity.class));
        }
    }
}
