/*
 * Downloads one URL to a file as an AsyncTask. onPreExecute can show a progress dialog on the main
 * thread that cannot be dismissed. doInBackground streams the body to the file on a worker thread
 * and publishes percent strings, which onProgressUpdate writes into the dialog. onPostExecute
 * dismisses the dialog and passes the Boolean result to the callback. AsyncTask lets an instance
 * run only once, so each download needs a new DownloadManager.
 */
package app.ads2;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads params[0] (a URL) into the file params[1] and reports the outcome to the callback on
 * the main thread. With showProgress a progress dialog is shown while it runs.
 */
public class DownloadManager extends AsyncTask<String, String, Boolean> {

    public static final String TAG = "DownloadManager";

    public Context context;
    public boolean showProgress;
    public DownloadCallback callback;
    public ProgressDialog progressDialog;

    public DownloadManager(Context context, boolean showProgress, DownloadCallback callback) {
        this.context = context;
        this.showProgress = showProgress;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (showProgress) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading..");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public Boolean doInBackground(String... params) {
        String url = params[0];
        File file = new File(params[1]);
        HttpURLConnection connection = null;
        // Set only once the output file has been opened. A failure before that, such as a bad URL,
        // a timeout or a non-200 status, never deletes a file already at params[1].
        boolean writing = false;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(HttpHelper.TIMEOUT);
            connection.setReadTimeout(HttpHelper.TIMEOUT);
            // Any status other than 200 counts as failure, and no file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "doInBackground: " + url + " answered " + connection.getResponseCode());
                return false;
            }
            // getContentLength gives -1 when the server sends no length. The length > 0 check then
            // skips progress rather than dividing by zero or by a negative number.
            int length = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            writing = true;
            try {
                byte[] buffer = new byte[8192];
                long total = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    total += count;
                    if (length > 0) {
                        // total is a long, so total * 100 cannot overflow for files past about 21
                        // MB. For example, after 4096 of 8192 bytes the published value is "50".
                        publishProgress(String.valueOf(total * 100 / length));
                    }
                }
            } finally {
                // The streams are closed in finally, so a read error still closes them before the
                // outer catch deletes the partial file.
                out.close();
                in.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is not kept.
            if (writing) {
                file.delete();
            }
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void onProgressUpdate(String... values) {
        // progressDialog stays null when showProgress is false, so progress updates are then
        // ignored.
        if (progressDialog != null) {
            progressDialog.setMessage("Downloading.. " + values[0] + "%");
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Called on every outcome, success or failure, so the callback must not be null.
        callback.onDownload(result);
    }

    public interface DownloadCallback {
        void onDownload(boolean success);
    }
}
