/*
 * Static fields that carry the ad server's parsed answer, the ad switches and the screen size
 * across activities and adapters. The lists start empty rather than null. Code that reads them
 * before the answer arrives therefore finds no entries instead of failing.
 */
package app.ads2;

import android.content.Context;

import app.model.AppInfo;

import com.example.appcenter.model.AdModel;
import com.example.appcenter.model.CategoryModel;

import java.util.ArrayList;

/**
 * Process-wide state of the ads and the app centre. The lists are filled by parseAdResponse of
 * the SplashHomeActivity classes from the ad server's answer.
 */
public class AppState {

    /** The advertised apps ("data"). */
    public static ArrayList<AdModel> ads = new ArrayList<>();
    /** The app centre's categories ("app_center"). */
    public static ArrayList<CategoryModel> categories = new ArrayList<>();
    /** The app centre's home page ("home"). */
    public static ArrayList<CategoryModel> homeCategories = new ArrayList<>();
    /** The apps of the first "more_apps" entry. */
    public static ArrayList<AppInfo> moreApps = new ArrayList<>();
    /** Thumbnails are downloaded only while this is empty. */
    public static ArrayList<AdModel> popularAds = new ArrayList<>();
    /** Image URL of the native ad ("native_add" "image"). */
    public static String nativeAdImageUrl;
    /** Store link of the native ad ("native_add" "playstore_link"). */
    public static String nativeAdStoreLink;
    /** True once an answer with status "1" has been read. */
    public static boolean adDataLoaded;
    /** Screen width and height in pixels, set by AppRater before the exit dialog sizes itself. */
    public static int screenWidth;
    public static int screenHeight;
    public static int selectedPosition;
    public static int currentScreen;
    public static boolean adsEnabled = true;
    /** Gates AppUtils.showFullScreenAd. */
    public static boolean interstitialEnabled = true;

    /**
     * Ads are on until the "remove ads" product has been bought.
     */
    public static boolean areAdsEnabled(Context context) {
        // Reads the stored flag on every call rather than caching it. A key never written reads as
        // false, so a fresh install has ads on.
        return !PreferenceHelper.getBoolean(context, "is_ads_removed");
    }
}
