package app.ui.listener;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.ads2.PreferenceHelper;

import com.selnoto.hardware.software.device.system.information.R;

/**
 * Static helpers with no state of their own.
 */
public class AppUtils {

    /** Convenience: build and show an OK-only informational dialog. */
    public static void showMessage(Activity context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    /** Checks the "is_ads_removed" preference; true when its stored flag is not set. */
    public static boolean isAdsRemoved(Context ctx) {
        // The result of contains is not used; only getBoolean decides the return value.
        PreferenceHelper.contains(ctx, "is_ads_removed");
        // Returns the negation of the stored flag.
        return !PreferenceHelper.getBoolean(ctx, "is_ads_removed");
    }

}
