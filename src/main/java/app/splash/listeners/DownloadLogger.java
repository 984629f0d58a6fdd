package app.splash.listeners;

import android.util.Log;

import app.ads2.DownloadManager;

import com.selnoto.hardware.software.device.system.information.activity.activity.app_start.SplashHomeActivity;

public class DownloadLogger implements DownloadManager.DownloadCallback {

    public final SplashHomeActivity activity;
    public final String path;

    public DownloadLogger(SplashHomeActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    /**
     * The success flag and the activity are ignored. The same path is logged whether the
     * download succeeded or not.
     */
    @Override
    public void onDownload(boolean success) {
        Log.i("doInBackground:", "onDownload: " + this.path);
    }
}
