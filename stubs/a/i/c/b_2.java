// Stand-in for an obfuscated outside class, not the real library: the permission check, handing
// on to androidx.core's ContextCompat.
package a.i.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class b_2 {

    /** Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
