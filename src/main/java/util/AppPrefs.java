/*
 * Reads and writes ints and longs in one private SharedPreferences file, app_prefs; init stores a
 * context once and each new AppPrefs opens the file from it, so init must come first.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, in its SharedPreferences.
 */
public class AppPrefs {

    private static Context appContext;

    private final SharedPreferences prefs;

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so no Activity is held for the
        // life of the process.
        appContext = context.getApplicationContext();
    }

    public AppPrefs() {
        prefs = appContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply() updates memory at once and writes to disk in the background, so a read straight
        // after already sees the value.
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
