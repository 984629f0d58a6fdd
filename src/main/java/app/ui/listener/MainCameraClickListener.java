/*
 * Opens CameraInfoActivity from the main screen when CAMERA permission is already granted, and
 * otherwise starts the runtime permission request instead of navigating. After a grant this
 * listener does not open the screen itself; the user's answer goes to the activity's permission
 * result callback.
 */
package app.ui.listener;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.selnoto.hardware.software.device.system.information.activity.activity.CameraInfoActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Opens the camera info screen if permission is granted; otherwise requests
 * CAMERA permission from the user.
 */
public class MainCameraClickListener extends ThrottledClickListener {

    private final MainActivity activity;

    public MainCameraClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Activity.requestPermissions exists only from API 23, so this method must run on that level
     * or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onThrottledClick(View v) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(new Intent(activity, CameraInfoActivity.class));
        } else {
            // Request code 222 identifies this request when its result comes back to MainActivity.
            activity.requestPermissions(
                    new String[]{Manifest.permission.CAMERA}, 222);
        }
    }
}
