/*
 * Puts the exit dialog on screen from any thread. It casts the context to Activity and moves to
 * the UI thread. There it gives up if the activity is already finishing, stores the screen size in
 * AppState for ExitDialog, then shows the dialog. The dialog's exit callback rates the app and
 * then finishes the activity.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Shown when the user leaves: the exit dialog with the advertised apps, whose exit button opens
 * the app's store page to rate it and closes the activity.
 */
public class AppRater {

    /**
     * context must be an Activity. May be called off the main thread; the dialog is shown on it.
     */
    public static void showRateDialog(Context context) {
        // A context that is not an Activity throws ClassCastException here, before anything is
        // posted.
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check runs on the UI thread, when the posted task runs, so an activity that
                // began finishing after the call still gets no dialog.
                if (activity.isFinishing()) {
                    return;
                }
                // The exit dialog sizes itself from the screen's width and height.
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                AppState.screenWidth = metrics.widthPixels;
                AppState.screenHeight = metrics.heightPixels;
                new ExitDialog(activity, new ExitDialog.ExitCallback() {
                    @Override
                    public void onExit() {
                        // The store page is opened before finish, while the activity is still a
                        // live context for starting it.
                        AppUtils.rateApp(activity);
                        activity.finish();
                    }
                }).show();
            }
        });
    }
}
