package app.splash.listeners;

import android.util.Log;

import app.ads2.DownloadManager;

import com.selnoto.hardware.software.device.system.information.activity.activity.app_start.SplashHomeActivity;

public class DownloadLogger implements DownloadManager.DownloadCallback {

    public final SplashHomeActivity activity;
    public final String message;

    public DownloadLogger(SplashHomeActivity activity, String str) {
        this.activity = activity;
        this.message = str;
    }

    /**
     * The success flag and the activity are ignored. The same message is logged whether the
     * download succeeded or not.
     */
    @Override
    public void onDownload(boolean z) {
        Log.i("doInBackground:", "onDownload: " + this.message);
    }
}
