// Stand-in for an obfuscated outside class, not the real library: an alert dialog builder that
// hands on to appcompat's androidx.appcompat.app.AlertDialog.Builder.
package a.a.a.m;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class a_2 {
    private final AlertDialog.Builder builder;

    public a_2(Activity activity, int themeResId) {
        builder = new AlertDialog.Builder(activity, themeResId);
    }

    /** Sets the title. */
    public a_2 b(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** Sets the message. */
    public a_2 a(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** Sets the positive button; a null listener just closes the dialog. */
    public a_2 c(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** Builds and shows the dialog. */
    public AlertDialog c() {
        return builder.show();
    }
}
