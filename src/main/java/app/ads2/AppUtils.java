/*
 * Static helpers for the ad code: creating the ads cache folder on external storage, checking for
 * cached ad files, checking connectivity, and starting store, share and full-screen ad activities.
 * The path returned by getAdsDirectory is what hasCachedAds and showFullScreenAd list through
 * FileUtils.listFiles, and randomInt chooses which cached file is shown. The only shared state
 * read here is AppState.interstitialEnabled.
 */
package app.ads2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.example.appcenter.R;
import com.example.appcenter.activity.FullScreenAdActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class AppUtils {


    public static String getAppName(Context context) {
        return context.getString(R.string.app_name);
    }


    /**
     * Builds the folder as a hidden directory named after the app, with an "ads" subfolder,
     * creating each level only when it does not exist, so repeated calls return the same path.
     */
    public static String getAdsDirectory(Context context) {
        String path = Environment.getExternalStorageDirectory() + File.separator + '.' + getAppName(context);
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        path += File.separator + "ads";

        dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return path;

    }

    /**
     * True when the ads folder holds at least one entry; calling this also creates the folder if
     * it is absent.
     */
    public static boolean hasCachedAds(Context context) {
        ArrayList<String> fileList = FileUtils.listFiles(AppUtils.getAdsDirectory(context));

        return !fileList.isEmpty() && fileList.size() > 0;
    }


    /**
     * Only an active Wi-Fi or mobile network counts; a null active network or any other network
     * type returns false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean wifiConnected = false;
        boolean mobileConnected = false;
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                wifiConnected = activeNetwork.isConnected();
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                mobileConnected = activeNetwork.isConnected();
            }
        }
        return wifiConnected || mobileConnected;
    }

    /**
     * The market scheme is tried first; when no activity handles it, the web store page opens
     * instead, and a failure there is not caught.
     */
    public static void rateApp(Context context) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            context.startActivity(rateIntent);
        }
    }


    /**
     * The shared text names the app twice and ends with the store link, sent as plain text through
     * a chooser.
     */
    public static void shareApp(Context context) {
        String body = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        String sub = String.format("Download this amazing %s app from play store, Please search %s in play store or Click on the link given below to download. ",
                getAppName(context), getAppName(context));
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sub + body);
        sharingIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sharingIntent, "Share Via"));
    }

    /**
     * Nothing happens when interstitials are disabled in AppState.
     */
    public static void showFullScreenAd(Context context) {
        if (!AppState.interstitialEnabled) {
            return;
        }
        ArrayList<String> fileList = FileUtils.listFiles(AppUtils.getAdsDirectory(context));
        if (!fileList.isEmpty()) {
            // With 3 cached files this calls randomInt(0, 2), which is nextInt(3) + 0, so any
            // index 0 to 2 may be picked.
            String path = fileList.get(AppUtils.randomInt(0, fileList.size() - 1));
            Intent intent = new Intent(context, FullScreenAdActivity.class);
            intent.putExtra("path", path);
            context.startActivity(intent);
        }
        // Logs the file count whether or not an ad was started.
        Log.i("SIZEEEEEE", "onClick: " + fileList.size());
    }

    /**
     * Same fallback as rateApp, but for any given package name.
     */
    public static void openMarket(Context context, String packageName) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            context.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(rateIntent);
        }
    }


    /**
     * Both bounds are inclusive: randomInt(2, 5) returns nextInt(4) + 2, so 2 to 5.
     */
    public static int randomInt(int min, int max) {
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }


    public static String getFileNameWithoutExtension(String path) {
        File file = new File(path);
        // Underscores become dots before the extension is cut, so "promo_banner.png" becomes
        // "promo.banner.png" and then "promo.banner".
        String fileNameWithOutExt = file.getName().replace("_", ".");
        int ext = fileNameWithOutExt.indexOf(".");
        // A name whose only dot is at index 0, such as ".png", is returned whole.
        if (ext > 0) {
            fileNameWithOutExt = fileNameWithOutExt.substring(0, fileNameWithOutExt.lastIndexOf("."));
        }
        return fileNameWithOutExt;


    }
}
