/*
 * Shows a home screen that downloads a promotion feed, stores it in AppState and lists the
 * promoted apps in a three-column grid. onCreate binds the views, starts LoadAdsTask when the
 * network is up and asks for storage permission. LoadAdsTask fetches the feed for this package off
 * the main thread, caches the raw text under Ad_data and parses it with parseAdResponse;
 * onPostExecute then shows the grid or the no-connection view and may start thumbnail downloads.
 * The static accessors let the listener and callback helpers reach the context, the dialog, the
 * layouts and the private steps.
 */
package com.example.appcenter.app_start;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SplashAdAdapter;
import app.common.core.tasks.StartClickListener;
import app.common.core.tasks.StoragePermissionListener;
import app.common.core.tasks.ThumbnailDownloadCallback;
import app.ads2.AppUtils;
import app.ads2.DownloadManager;
import app.ads2.PermissionUtils;
import app.ads2.AppRater;
import app.ads2.AppState;
import app.ads2.PreferenceHelper;
import app.ads2.HttpHelper;
import app.model.AppInfo;

import com.example.appcenter.R;
import com.example.appcenter.model.AdModel;
import com.example.appcenter.model.CategoryModel;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashHomeActivity extends Activity {

    public Context context;
    public ImageView half_iv_logo;
    public Button start;
    public LinearLayout ll_adview;
    public ArrayList<AdModel> adList = new ArrayList<>();
    public ArrayList<AdModel> thumbnailImages = new ArrayList<>();
    public ProgressDialog pd;
    public LinearLayout ll_ad_data;
    public RecyclerView rv_load_ads;
    public LinearLayout ll_no_connection;
    public TextView tv_retry;
    public ProgressBar progressBar;
    public File[] allFiles;

    // Accessors used by the helper classes.
    public static Context getContext(SplashHomeActivity activity) {
        return activity.context;
    }

    public static void callDownloadThumbnails(SplashHomeActivity activity) {
        activity.downloadThumbnails();
    }

    public static void callAskStoragePermission(SplashHomeActivity activity) {
        activity.askStoragePermission();
    }

    public static ProgressDialog getProgressDialog(SplashHomeActivity activity) {
        return activity.pd;
    }

    public static LinearLayout getAdDataLayout(SplashHomeActivity activity) {
        return activity.ll_ad_data;
    }

    public static LinearLayout getNoConnectionLayout(SplashHomeActivity activity) {
        return activity.ll_no_connection;
    }

    public static RecyclerView getAdsRecyclerView(SplashHomeActivity activity) {
        return activity.rv_load_ads;
    }

    public static void callShowNoConnection(SplashHomeActivity activity) {
        activity.showNoConnection();
    }

    /**
     * Replaces the shared progress dialog and returns it so the caller can keep using it.
     */
    public static ProgressDialog setProgressDialog(SplashHomeActivity activity, ProgressDialog dialog) {
        activity.pd = dialog;
        return dialog;
    }

    /**
     * Returns true when the feed was fetched and parsed without error; onPostExecute chooses the
     * visible layout from that result and from AppState.
     */
    private class LoadAdsTask extends AsyncTask<String, Void, Boolean> {

        public String strResponse;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The permission request is also made in onCreate and onPostExecute; each call runs
            // its own Dexter check.
            askStoragePermission();
            pd = new ProgressDialog(context);
            pd.setMessage("Please wait..");
            // Not cancelable, so the user stays on the dialog until onPostExecute dismisses it.
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        public Boolean doInBackground(String... params) {
            String  pkgname = getPackageName();
            Log.i("pkgName", "doInBackground: "+pkgname);
            try {
                // Spaces in the package name are turned into %20 before building the URL; for
                // example "a b" becomes "a%20b".
                String url = ("https://api.example/artwork_apps/api/AdvertiseNewApplications/17/" + pkgname).replaceAll(" ", "%20");
                URL request_url = new URL(url);
                Log.i("URLLLLLL", "doInBackground: "+url);
                strResponse = HttpHelper.fetchString(request_url);
                Log.i("response", "doInBackground: "+strResponse);
                // The raw answer is cached before parsing, so it is stored even when parsing later
                // fails.
                PreferenceHelper.putString(context, "Ad_data", strResponse);

                return parseAdResponse(strResponse);

            } catch (Exception e) {
                onBackPressed();
                finish();

                e.printStackTrace();

            }
            // Reached only after an exception; onPostExecute then shows the no-connection view.
            return false;
        }

        @Override
        public void onPostExecute(Boolean res) {
            super.onPostExecute(res);
            try {
                askStoragePermission();

                pd.dismiss();
                // A true result with an empty ad list changes the layout only when the network is
                // down; for example a feed whose status is not "1" parses as true with no ads, and
                // with the network up neither layout is switched.
                if (res) {
                    if (AppState.ads.size() > 0) {
                        ll_ad_data.setVisibility(View.VISIBLE);
                        ll_no_connection.setVisibility(View.GONE);


                        rv_load_ads.setAdapter(new SplashAdAdapter(context, AppState.ads));

                    } else {
                        if (!AppUtils.isNetworkAvailable(context)) {

                            showNoConnection();
                        }
                    }

                    // Thumbnails are downloaded only when AppState.popularAds is empty and write
                    // permission is already granted.
                    if (AppState.popularAds.size() == 0)
                        if (PermissionUtils.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            downloadThumbnails();
                } else {
                    AppState.adDataLoaded = false;
                    showNoConnection();
                }
            } catch (Exception e) {
                showNoConnection();
            }
        }
    }

    /**
     * Each promoted app with a non-empty full_thumb_image gets its own download into the ads
     * directory, named from its package with dots replaced; for example "com.a.b" is saved as
     * "com_a_b.jpg". The single try means an exception stops the remaining downloads.
     */
    private void downloadThumbnails() {
            try {
                for (int i = 0; i < thumbnailImages.size(); i++) {
                    String full_thumb_image = thumbnailImages.get(i).getFull_thumb_image();
                    if (TextUtils.isEmpty(full_thumb_image))
                        continue;
                    String fileName = TextUtils.concat(thumbnailImages.get(i).getPackage_name().replace(".", "_"), ".jpg").toString();
                    String localFile = AppUtils.getAdsDirectory(context) + File.separator + fileName;
                    AsyncTask<String, String, Boolean> downloadTask = new DownloadManager(context, false, new ThumbnailDownloadCallback(SplashHomeActivity.this, localFile));
                    // From Honeycomb on, tasks run on the thread-pool executor so the downloads
                    // can overlap; otherwise plain execute is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{full_thumb_image, localFile});
                    } else {
                        downloadTask.execute(new String[]{full_thumb_image, localFile});
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * The default back action is not called, so back shows the rate dialog and does not close the
     * activity.
     */
    @Override
    public void onBackPressed() {
        AppRater.showRateDialog(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_home);

        // context must be set before bindViews and fetchAds, since the grid layout manager, the
        // task and the permission request all use it.
        context = this;
        bindViews();
        fetchAds();
        askStoragePermission();
        start.setOnClickListener(new StartClickListener(this));

    }

    /**
     * Without a network the request is never made and the no-connection view is shown at once.
     */
    private void fetchAds() {
        if (AppUtils.isNetworkAvailable(context)) {
               new LoadAdsTask().execute();

        } else {
            Log.e("TAG", "else :");
            showNoConnection();
        }
    }

    /**
     * Casts context to Activity, so it needs context to hold this activity as set in onCreate.
     */
    private void askStoragePermission() {
        Dexter.withActivity((Activity) context).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new StoragePermissionListener(this)).check();
    }

    /**
     * Needs bindViews to have run, since it touches progressBar and both layouts.
     */
    private void showNoConnection() {
        progressBar.setVisibility(View.GONE);
        ll_ad_data.setVisibility(View.GONE);
        ll_no_connection.setVisibility(View.VISIBLE);
    }

    public void bindViews() {
        half_iv_logo = findViewById(R.id.iv_half_logo);
        start = findViewById(R.id.start);
        ll_adview = findViewById(R.id.ll_adview);

        ll_ad_data = findViewById(R.id.ll_ad_data);
        rv_load_ads = findViewById(R.id.rv_load_ads);
        ll_no_connection = findViewById(R.id.ll_no_connection);
        tv_retry = findViewById(R.id.tv_retry_start);
        progressBar = findViewById(R.id.progressBar);
        // Three columns per row in the promoted-apps grid.
        GridLayoutManager layOutManager=new GridLayoutManager(context,3);
        rv_load_ads.setLayoutManager(layOutManager);
    }

    public ProgressDialog pdLoading;
    /**
     * Returns false for an empty response, for null, or for any error while reading the JSON; true
     * after a successful read, even when status is not "1". The AppState lists are cleared before
     * parsing, so a failure partway leaves them holding only the items read so far.
     */
    public boolean parseAdResponse(String response) {
        try {
            if (!response.equals("")) {
                AppState.ads.clear();
                AppState.homeCategories.clear();
                AppState.categories.clear();
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only a status of "1" fills the lists; any other status leaves them empty and
                    // marks the data as not loaded.
                    if (obj.getString("status").equals("1")) {
                        JSONArray dataArray = obj.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonobj = dataArray.getJSONObject(i);

                            // Entries for this app's own package are skipped, so it never promotes
                            // itself.
                            if(getApplicationContext().getPackageName().equals(jsonobj.getString("package_name"))) {
                                continue;
                            }
                            AdModel addetail = new AdModel();
                            addetail.setApp_link(jsonobj.getString("app_link"));
                            addetail.setThumb_image(jsonobj.getString("thumb_image"));
                            addetail.setFull_thumb_image(jsonobj.getString("full_thumb_image"));
                            addetail.setPackage_name(jsonobj.getString("package_name"));
                            addetail.setName(jsonobj.getString("name"));

                            adList.add(addetail);
                            thumbnailImages.add(addetail);

                            AppState.ads.add(addetail);
                        }


                            // Each app_center entry becomes a CategoryModel with its sub_category
                            // apps and goes to AppState.categories; a missing key throws and makes
                            // the whole parse return false.
                            JSONArray arr_ads_category = obj.getJSONArray("app_center");
                            for (int i = 0; i < arr_ads_category.length(); i++) {
                                JSONObject jsonobj = arr_ads_category.getJSONObject(i);
                                CategoryModel categoryModel = new CategoryModel();
                                categoryModel.setId(jsonobj.getString("id"));
                                categoryModel.setName(jsonobj.getString("name"));
                                categoryModel.setIs_active(jsonobj.getString("is_active"));
                                ArrayList<AppInfo> array_items = new ArrayList<>();
                                JSONArray arr_ads_items = jsonobj.getJSONArray("sub_category");
                                for (int j = 0; j < arr_ads_items.length(); j++) {
                                    JSONObject jsonobjec = arr_ads_items.getJSONObject(j);

                                    AppInfo item = new AppInfo();
                                    item.setId(jsonobjec.getString("id"));
                                    item.setAppId(jsonobjec.getString("app_id"));
                                    item.setPosition(jsonobjec.getString("position"));
                                    item.setName(jsonobjec.getString("name"));
                                    item.setIcon(jsonobjec.getString("icon"));
                                    item.setStar(jsonobjec.getString("star"));
                                    item.setInstalledRange(jsonobjec.getString("installed_range"));
                                    item.setAppLink(jsonobjec.getString("app_link"));
                                    item.setBanner(jsonobjec.getString("banner"));
                                    Log.i("BAnner", "onPostExecute: "+jsonobjec.getString("banner"));
                                    Log.i("BAnner", "onPostExecute: "+jsonobjec.getString("icon"));
                                    Log.i("BAnner", "onPostExecute: "+jsonobjec.getString("name"));

                                    array_items.add(item);
                                }
                                categoryModel.setSub_category(array_items);
                                AppState.categories.add(categoryModel);
                            }

                        // The "home" array is read the same way into AppState.homeCategories.
                        JSONArray arr_ad_more_cat = obj.getJSONArray("home");
                        for (int i = 0; i < arr_ad_more_cat.length(); i++) {

                            JSONObject jsonobj = arr_ad_more_cat.getJSONObject(i);
                            CategoryModel more_category = new CategoryModel();
                            more_category.setId(jsonobj.getString("id"));
                            more_category.setName(jsonobj.getString("name"));
                            more_category.setIs_active(jsonobj.getString("is_active"));
                            ArrayList<AppInfo> array_items = new ArrayList<>();
                            JSONArray arr_ads_items = jsonobj.getJSONArray("sub_category");
                            for (int j = 0; j < arr_ads_items.length(); j++) {
                                JSONObject jsonobjec = arr_ads_items.getJSONObject(j);

                                AppInfo item = new AppInfo();
                                item.setId(jsonobjec.getString("id"));
                                item.setAppId(jsonobjec.getString("app_id"));
                                item.setPosition(jsonobjec.getString("position"));
                                item.setName(jsonobjec.getString("name"));
                                item.setIcon(jsonobjec.getString("icon"));
                                item.setStar(jsonobjec.getString("star"));
                                item.setInstalledRange(jsonobjec.getString("installed_range"));
                                item.setAppLink(jsonobjec.getString("app_link"));
                                item.setBanner(jsonobjec.getString("banner"));
                                array_items.add(item);
                                Log.i("BAnner", "onPostExecute: "+jsonobjec.getString("banner"));
                                Log.i("BAnner", "onPostExecute: "+jsonobjec.getString("icon"));
                                Log.i("BAnner", "onPostExecute: "+jsonobjec.getString("name"));

                            }
                            more_category.setSub_category(array_items);
                            AppState.homeCategories.add(more_category);
                        }

                        JSONArray arr_more_apps = obj.getJSONArray("more_apps");

                        // Only the first more_apps entry is read, and AppState.moreApps is
                        // replaced only when that array is non-empty, so an empty array keeps the
                        // previous list.
                        if(arr_more_apps.length() > 0) {
                            JSONObject jsonobj = arr_more_apps.getJSONObject(0);
                            ArrayList<AppInfo> arr_items = new ArrayList<>();

                            JSONArray arr_ads_items = jsonobj.getJSONArray("sub_category");
                            for (int j = 0; j < arr_ads_items.length(); j++) {
                                JSONObject jsonobjec = arr_ads_items.getJSONObject(j);

                                AppInfo item = new AppInfo();
                                item.setId(jsonobjec.getString("id"));
                                item.setAppId(jsonobjec.getString("app_id"));
                                item.setPosition(jsonobjec.getString("position"));
                                item.setName(jsonobjec.getString("name"));
                                item.setIcon(jsonobjec.getString("icon"));
                                item.setStar(jsonobjec.getString("star"));
                                item.setInstalledRange(jsonobjec.getString("installed_range"));
                                item.setAppLink(jsonobjec.getString("app_link"));
                                item.setBanner(jsonobjec.getString("banner"));
                                Log.i("BAnner", "onPostExecute: "+jsonobjec.getString("banner"));
                                Log.i("BAnner", "onPostExecute: "+jsonobjec.getString("icon"));
                                Log.i("BAnner", "onPostExecute: "+jsonobjec.getString("name"));

                                arr_items.add(item);
                            }

                            AppState.moreApps.clear();
                            AppState.moreApps.addAll(arr_items);
                        }

                        // A missing native_add object throws, so adDataLoaded is set to true only
                        // after every section has been read.
                        JSONObject arr_nativ_add = obj.getJSONObject("native_add");

                        Log.e("TAG", "arr_nativ_add-----" + arr_nativ_add.toString());
                        AppState.nativeAdImageUrl = arr_nativ_add.getString("image");
                        AppState.nativeAdStoreLink = arr_nativ_add.getString("playstore_link");
                        Log.e("TAG", "Image " + AppState.nativeAdImageUrl + " ---0--- " + AppState.nativeAdStoreLink);

                        AppState.adDataLoaded = true;

                    }

                    else
                    {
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

}
