/*
 * DownloadManager callback for one thumbnail download. It keeps the path only for its log line and
 * leaves the activity untouched.
 */
package app.common.core.tasks;

import android.util.Log;

import app.ads2.DownloadManager;

import com.example.appcenter.app_start.SplashHomeActivity;

public class ThumbnailDownloadCallback implements DownloadManager.DownloadCallback {

    public final SplashHomeActivity activity;
    public final String path;

    public ThumbnailDownloadCallback(SplashHomeActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    /**
     * Only logs the downloaded file's path, whether the download succeeded or not.
     */
    @Override
    public void onDownload(boolean success) {
        Log.i("doInBackground:", "onDownload: " + this.path);
    }
}
