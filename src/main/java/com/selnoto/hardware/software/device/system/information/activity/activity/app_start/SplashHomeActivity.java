/*
 * Shows a grid of promoted apps after the splash, built from a JSON feed that is fetched for this
 * package. AdFetchTask downloads the feed off the main thread, and parseAdResponse fills the
 * shared AppState lists and this activity's own lists. onPostExecute then shows the grid, or the
 * no-connection layout, and may start the thumbnail downloads. A loading dialog covers the fetch.
 * The write-storage permission is requested at creation and again before and after each fetch. The
 * retry and start views get listener objects that call back through the static accessors.
 */
package com.selnoto.hardware.software.device.system.information.activity.activity.app_start;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SplashAdAdapter;
import app.ads2.AppRater;
import app.ads2.AppState;
import app.ads2.AppUtils;
import app.ads2.DownloadManager;
import app.ads2.HttpHelper;
import app.ads2.PermissionUtils;
import app.ads2.PreferenceHelper;
import app.model.AppInfo;
import app.splash.listeners.DownloadLogger;
import app.splash.listeners.HomeClickListener;
import app.splash.listeners.HomeStartClickListener;
import app.splash.listeners.PermissionsListener;

import com.selnoto.hardware.software.device.system.information.R;
import com.example.appcenter.model.AdModel;
import com.example.appcenter.model.CategoryModel;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashHomeActivity extends Activity {

    public RecyclerView adsRecyclerView;
    public LinearLayout adDataLayout;
    public LinearLayout noConnectionLayout;
    public File[] cacheFiles;
    public ProgressBar progressBar;
    public Activity hostActivity;
    public TextView retryText;
    public Button startButton;

    public LinearLayout adViewLayout;
    public Context appContext;
    public ProgressDialog adProgressDialog;
    public ImageView logoImage;
    public ProgressDialog loadingDialog;
    /**
     * Each parsed ad is added to both adModels and imageAdModels. Neither list is cleared in this
     * class, so every successful fetch appends to them. downloadThumbnails walks imageAdModels.
     */
    public ArrayList<AdModel> adModels = new ArrayList<>();
    public ArrayList<AdModel> imageAdModels = new ArrayList();

    /**
     * These static accessors expose private state and steps to the listener classes that are
     * created in this activity.
     */
    public static Context getAppContext(SplashHomeActivity activity) {
        return activity.appContext;
    }

    public static void downloadThumbnailsFor(SplashHomeActivity activity) {
        activity.downloadThumbnails();
    }

    public static void requestStoragePermissionFor(SplashHomeActivity activity) {
        activity.requestStoragePermission();
    }

    public static ProgressDialog getLoadingDialog(SplashHomeActivity activity) {
        return activity.loadingDialog;
    }

    public static LinearLayout getAdDataLayout(SplashHomeActivity activity) {
        return activity.adDataLayout;
    }

    public static LinearLayout getNoConnectionLayout(SplashHomeActivity activity) {
        return activity.noConnectionLayout;
    }

    public static RecyclerView getAdsRecyclerView(SplashHomeActivity activity) {
        return activity.adsRecyclerView;
    }

    public static void showNoInternetFor(SplashHomeActivity activity) {
        activity.showNoInternet();
    }

    public static ProgressDialog setLoadingDialog(SplashHomeActivity activity, ProgressDialog dialog) {
        activity.loadingDialog = dialog;
        return dialog;
    }

    /**
     * Shows the rate dialog instead of calling super, so Back does not close this screen directly.
     */
    @Override
    public void onBackPressed() {
        AppRater.showRateDialog(appContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_home);
        // appContext must be set before bindViews and the fetch, because the layout manager, the
        // network check, the dialog and the Dexter cast all use it.
        appContext = this;
        bindViews();
        // When the device is offline, no fetch starts and the no-connection layout is shown at
        // once.
        loadAdsIfOnline();
        requestStoragePermission();
        startButton.setOnClickListener(new HomeStartClickListener(this));
    }

    /**
     * Starts one download per ad that has a non-empty full_thumb_image. An exception stops the
     * loop, is printed, and leaves the downloads already started running.
     */
    private void downloadThumbnails() {
        try {
            for (int i = 0; i < imageAdModels.size(); i++) {
                String imageurl = imageAdModels.get(i).getFull_thumb_image();
                if (!TextUtils.isEmpty(imageurl)) {
                    // Builds the file name from the package name. Example: "com.foo.bar" becomes
                    // "com_foo_bar.jpg" inside AppUtils.getAdsDirectory.
                    String fileName = imageAdModels.get(i).getPackage_name().replace(".", "_");
                    fileName = TextUtils.concat(fileName, ".jpg").toString();
                    String networkPath = AppUtils.getAdsDirectory(appContext) + File.separator + fileName;
                    AsyncTask<String, String, Boolean> downloadTask = new DownloadManager(appContext, false, new DownloadLogger(this, networkPath));
                    // From Honeycomb on, execute() runs tasks one after another. The thread-pool
                    // executor lets the thumbnails download in parallel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageurl, networkPath);
                    } else {
                        downloadTask.execute(imageurl, networkPath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAdsIfOnline() {
        boolean isOnline = AppUtils.isNetworkAvailable(appContext);
        if (isOnline) {
            new AdFetchTask().execute();
        } else {
            Log.e("TAG", "else :");
            showNoInternet();
        }
    }

    private void requestStoragePermission() {
        // The cast to Activity holds because onCreate sets appContext to this activity.
        // PermissionsListener receives the result.
        Dexter.withActivity((Activity) appContext).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionsListener(this)).check();
    }

    /**
     * Hides the progress bar and the ad grid, and shows the no-connection layout with a short
     * toast.
     */
    private void showNoInternet() {
        Toast.makeText(appContext, "No internet", Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
        adDataLayout.setVisibility(View.GONE);
        noConnectionLayout.setVisibility(View.VISIBLE);
    }

    public void bindViews() {
        logoImage = findViewById(R.id.iv_half_logo);
        startButton = findViewById(R.id.start);
        adViewLayout = findViewById(R.id.ll_adview);
        adDataLayout = findViewById(R.id.ll_ad_data);
        adsRecyclerView = findViewById(R.id.rv_load_ads);
        noConnectionLayout = findViewById(R.id.ll_no_connection);
        retryText = findViewById(R.id.tv_retry_start);
        progressBar = findViewById(R.id.progressBar);

        hostActivity = this;
        // Lays out the ads three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(appContext, 3);
        adsRecyclerView.setLayoutManager(gridLayoutManager);

        retryText.setOnClickListener(new HomeClickListener(this));
    }

    /**
     * Fetches when either the mobile or the wifi network reports CONNECTED, and shows the
     * no-connection layout otherwise.
     */
    public void checkConnectionAndLoad() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Devices without a mobile radio (or wifi) return null here.
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            new AdFetchTask().execute();
        } else {
            showNoInternet();
        }
    }

    /**
     * Creates and shows the dialog only while adProgressDialog is null. Later calls do nothing,
     * even with a new message. If the activity is finishing, the dialog is created but not shown,
     * and it is never shown afterwards.
     */
    public void showLoadingDialog(Activity activity, String message) {
        try {
            if (adProgressDialog == null) {
                adProgressDialog = new ProgressDialog(activity);
                adProgressDialog.setMessage(message);
                adProgressDialog.setCancelable(false);
                if (!activity.isFinishing()) {
                    adProgressDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for an empty string, for null input, or for JSON that fails partway. Returns
     * true once the JSON is walked, even when status is not "1". AppState.adDataLoaded records
     * whether the data was actually filled.
     */
    public boolean parseAdResponse(String adResponseString) {
        try {

            if (!adResponseString.equals("")) {
                // These three lists are cleared before parsing, so a failure partway leaves them
                // partly filled. moreApps is not cleared here.
                AppState.ads.clear();
                AppState.homeCategories.clear();
                AppState.categories.clear();
                try {
                    JSONObject jsonObj = new JSONObject(adResponseString);
                    String str_status = jsonObj.getString("status");
                    // Only status "1" fills the lists. Any other value leaves the cleared lists
                    // empty.
                    if (str_status.equals("1")) {
                        JSONArray jsonArr_ads = jsonObj.getJSONArray("data");
                        for (int i = 0; i < jsonArr_ads.length(); i++) {
                            JSONObject obj_advertise = jsonArr_ads.getJSONObject(i);
                            // Skips the entry that promotes this app's own package.
                            if (!getApplicationContext().getPackageName().equals(obj_advertise.getString("package_name"))) {
                                AdModel adModel = new AdModel();
                                adModel.setApp_link(obj_advertise.getString("app_link"));
                                adModel.setThumb_image(obj_advertise.getString("thumb_image"));
                                adModel.setFull_thumb_image(obj_advertise.getString("full_thumb_image"));
                                adModel.setPackage_name(obj_advertise.getString("package_name"));
                                adModel.setName(obj_advertise.getString("name"));
                                adModels.add(adModel);
                                imageAdModels.add(adModel);

                                AppState.ads.add(adModel);
                            }
                        }

                        // Requires "app_center", "home", "more_apps" and "native_add" to be
                        // present. Any missing key throws and makes the result false.
                        JSONArray jsonArr_app_center = jsonObj.getJSONArray("app_center");
                        for (int i = 0; i < jsonArr_app_center.length(); i++) {
                            JSONObject jsonObjcenter = jsonArr_app_center.getJSONObject(i);
                            CategoryModel categoriesModel = new CategoryModel();
                            categoriesModel.setId(jsonObjcenter.getString("id"));
                            categoriesModel.setName(jsonObjcenter.getString("name"));
                            categoriesModel.setIs_active(jsonObjcenter.getString("is_active"));
                            ArrayList<AppInfo> arr_cat = new ArrayList();
                            JSONArray jsonArr_center_cat = jsonObjcenter.getJSONArray("sub_category");
                            for (int j = 0; j < jsonArr_center_cat.length(); j++) {
                                JSONObject obj_center_sub_cat = jsonArr_center_cat.getJSONObject(j);
                                AppInfo subCategoriesModel = new AppInfo();
                                subCategoriesModel.setId(obj_center_sub_cat.getString("id"));
                                subCategoriesModel.setAppId(obj_center_sub_cat.getString("app_id"));
                                subCategoriesModel.setPosition(obj_center_sub_cat.getString("position"));
                                subCategoriesModel.setName(obj_center_sub_cat.getString("name"));
                                subCategoriesModel.setIcon(obj_center_sub_cat.getString("icon"));
                                subCategoriesModel.setStar(obj_center_sub_cat.getString("star"));
                                subCategoriesModel.setInstalledRange(obj_center_sub_cat.getString("installed_range"));
                                subCategoriesModel.setAppLink(obj_center_sub_cat.getString("app_link"));
                                subCategoriesModel.setBanner(obj_center_sub_cat.getString("banner"));


                                Log.i("BAnner", "onPostExecute: " + obj_center_sub_cat.getString("banner"));
                                Log.i("BAnner", "onPostExecute: " + obj_center_sub_cat.getString("icon"));
                                Log.i("BAnner", "onPostExecute: " + obj_center_sub_cat.getString("name"));

                                arr_cat.add(subCategoriesModel);
                            }
                            categoriesModel.setSub_category(arr_cat);
                            AppState.categories.add(categoriesModel);
                        }
                        // Parsed the same way as app_center, but the result goes to
                        // AppState.homeCategories.
                        JSONArray jsonArr_home = jsonObj.getJSONArray("home");
                        for (int i = 0; i < jsonArr_home.length(); i++) {
                            JSONObject jsonObjCat = jsonArr_home.getJSONObject(i);
                            CategoryModel categoriesModel = new CategoryModel();
                            categoriesModel.setId(jsonObjCat.getString("id"));
                            categoriesModel.setName(jsonObjCat.getString("name"));
                            categoriesModel.setIs_active(jsonObjCat.getString("is_active"));
                            ArrayList<AppInfo> arr_cat = new ArrayList();
                            JSONArray jsonArr_cat = jsonObjCat.getJSONArray("sub_category");
                            for (int j = 0; j < jsonArr_cat.length(); j++) {
                                JSONObject obj_sub_cat = jsonArr_cat.getJSONObject(j);
                                AppInfo subCategoriesModel = new AppInfo();
                                subCategoriesModel.setId(obj_sub_cat.getString("id"));
                                subCategoriesModel.setAppId(obj_sub_cat.getString("app_id"));
                                subCategoriesModel.setPosition(obj_sub_cat.getString("position"));
                                subCategoriesModel.setName(obj_sub_cat.getString("name"));
                                subCategoriesModel.setIcon(obj_sub_cat.getString("icon"));
                                subCategoriesModel.setStar(obj_sub_cat.getString("star"));
                                subCategoriesModel.setInstalledRange(obj_sub_cat.getString("installed_range"));
                                subCategoriesModel.setAppLink(obj_sub_cat.getString("app_link"));
                                subCategoriesModel.setBanner(obj_sub_cat.getString("banner"));
                                arr_cat.add(subCategoriesModel);

                                Log.i("BAnner", "onPostExecute: " + obj_sub_cat.getString("banner"));
                                Log.i("BAnner", "onPostExecute: " + obj_sub_cat.getString("icon"));
                                Log.i("BAnner", "onPostExecute: " + obj_sub_cat.getString("name"));
                            }
                            categoriesModel.setSub_category(arr_cat);
                            AppState.homeCategories.add(categoriesModel);
                        }

                        JSONArray jsonArr_more_apps = jsonObj.getJSONArray("more_apps");
                        // Only the first more_apps element is read. moreApps is replaced only when
                        // the array is non-empty, so an empty array keeps the previous contents.
                        if (jsonArr_more_apps.length() > 0) {
                            JSONObject obj_more_apps = jsonArr_more_apps.getJSONObject(0);
                            ArrayList<AppInfo> arr_more_apps = new ArrayList();
                            JSONArray jsonArr_sub_more_apps = obj_more_apps.getJSONArray("sub_category");
                            for (int k = 0; k < jsonArr_sub_more_apps.length(); k++) {
                                JSONObject obj_sub_more_app = jsonArr_sub_more_apps.getJSONObject(k);
                                AppInfo subMore_AppsModel = new AppInfo();
                                subMore_AppsModel.setId(obj_sub_more_app.getString("id"));
                                subMore_AppsModel.setAppId(obj_sub_more_app.getString("app_id"));
                                subMore_AppsModel.setPosition(obj_sub_more_app.getString("position"));
                                subMore_AppsModel.setName(obj_sub_more_app.getString("name"));
                                subMore_AppsModel.setIcon(obj_sub_more_app.getString("icon"));
                                subMore_AppsModel.setStar(obj_sub_more_app.getString("star"));
                                subMore_AppsModel.setInstalledRange(obj_sub_more_app.getString("installed_range"));
                                subMore_AppsModel.setAppLink(obj_sub_more_app.getString("app_link"));
                                subMore_AppsModel.setBanner(obj_sub_more_app.getString("banner"));

                                Log.i("BAnner", "onPostExecute: " + obj_sub_more_app.getString("banner"));
                                Log.i("BAnner", "onPostExecute: " + obj_sub_more_app.getString("icon"));
                                Log.i("BAnner", "onPostExecute: " + obj_sub_more_app.getString("name"));


                                arr_more_apps.add(subMore_AppsModel);
                            }
                            AppState.moreApps.clear();
                            AppState.moreApps.addAll(arr_more_apps);
                        }

                        JSONObject arr_nativ_add = jsonObj.getJSONObject("native_add");
                        Log.e("TAG", "arr_nativ_add-----" + arr_nativ_add.toString());

                        AppState.nativeAdImageUrl = arr_nativ_add.getString("image");
                        AppState.nativeAdStoreLink = arr_nativ_add.getString("playstore_link");
                        Log.e("TAG", "Image " + AppState.nativeAdImageUrl + " ---0--- " + AppState.nativeAdStoreLink);
                        // Set last, so it becomes true only when every section above parsed
                        // without an exception.
                        AppState.adDataLoaded = true;
                    } else {
                        // A status other than "1" still reaches return true below.
                        AppState.adDataLoaded = false;
                    }

                } catch (Exception e) {
                    // A malformed answer is a failed load, not an empty one.
                    e.printStackTrace();
                    return false;
                }

                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Requests the permission and shows a blocking dialog before the fetch. Fetches and parses on
     * a worker thread, then updates the views from the Boolean result.
     */
    private class AdFetchTask extends AsyncTask<String, Void, Boolean> {
        public String result;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            requestStoragePermission();
            // A new dialog replaces loadingDialog on every fetch. Only the newest one is dismissed
            // in onPostExecute.
            loadingDialog = new ProgressDialog(appContext);
            loadingDialog.setMessage("Please wait..");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        @Override
        public Boolean doInBackground(String... params) {
            String pkgName = getPackageName();
            Log.i("pkgName", "doInBackground: " + pkgName);
            try {
                String urlStr = "https://adserver.example/artwork_apps/api/AdvertiseNewApplications/17/" + pkgName;
                // Any space is percent-encoded before the URL object is built.
                urlStr = urlStr.replaceAll(" ", "%20");
                URL url = new URL(urlStr);
                Log.i("URLLLLLL", "doInBackground: " + urlStr);
                result = HttpHelper.fetchString(url);
                Log.i("response", "doInBackground: " + result);
                // The raw response is saved under "Ad_data" before parsing, so it is stored even
                // when parsing fails.
                PreferenceHelper.putString(appContext, "Ad_data", result);
                return parseAdResponse(result);
            } catch (Exception e) {
                onBackPressed();
                finish();
                e.printStackTrace();
                return false;

            }


        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                requestStoragePermission();

                loadingDialog.dismiss();
                if (result) {
                    // The grid is filled from AppState.ads, not from adModels. If the list is
                    // empty while the device is online, nothing is shown or hidden.
                    if (AppState.ads.size() > 0) {
                        adDataLayout.setVisibility(View.VISIBLE);
                        noConnectionLayout.setVisibility(View.GONE);

                        adsRecyclerView.setAdapter(new SplashAdAdapter(appContext, AppState.ads));
                    } else {
                        boolean isConnected = AppUtils.isNetworkAvailable(appContext);
                        if (!isConnected) {
                            showNoInternet();
                        }
                    }
                    // Thumbnails download only when AppState.popularAds is empty and the write
                    // permission is granted.
                    if (AppState.popularAds.size() == 0 && PermissionUtils.isPermissionGranted(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        downloadThumbnails();
                    }
                } else {
                    // A false result covers both network and parse failures, and both show the
                    // no-connection layout.
                    AppState.adDataLoaded = false;
                    showNoInternet();
                }
            } catch (Exception e) {
                // Any exception while updating the views also ends in the no-connection layout. If
                // dismiss itself throws, the dialog stays on screen.
                showNoInternet();
            }
        }

    }
}
