/*
 * Opens DeviceInfoActivity from the main screen when READ_PHONE_STATE is granted, and otherwise
 * requests that permission instead of navigating. After a grant this listener does not open the
 * screen itself; the answer goes to the activity's permission result callback. The two debug logs
 * mark which branch ran.
 */
package app.ui.listener;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.selnoto.hardware.software.device.system.information.activity.activity.DeviceInfoActivity;
import com.selnoto.hardware.software.device.system.information.activity.activity.MainActivity;

/**
 * Opens the device/phone-state info screen; requests READ_PHONE_STATE when needed.
 */
public class MainPhoneStateClickListener extends ThrottledClickListener {

    private final MainActivity activity;

    public MainPhoneStateClickListener(MainActivity activity) {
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
            Log.d("MainActivity", "onClick: dont have permission");
            // Request code 333 tells MainActivity's result callback that the answer is for this
            // request.
            activity.requestPermissions(
                    new String[]{Manifest.permission.READ_PHONE_STATE}, 333);
        } else {
            Log.d("MainActivity", "onClick: open Activity");
            activity.startActivity(new Intent(activity, DeviceInfoActivity.class));
        }
    }
}
