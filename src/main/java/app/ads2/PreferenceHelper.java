/*
 * Thin wrappers over the default SharedPreferences of the context's app, so every caller reads and
 * writes one shared preference file.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences.
 */
public class PreferenceHelper {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk asynchronously. The new value is visible to getBoolean at once, but
        // the disk write may finish later.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A key never written reads as false.
     */
    public static boolean getBoolean(Context context, String key) {
        // A key stored under another type throws ClassCastException here instead of returning
        // false.
        return getPreferences(context).getBoolean(key, false);
    }

    public static boolean contains(Context context, String key) {
        return getPreferences(context).contains(key);
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
