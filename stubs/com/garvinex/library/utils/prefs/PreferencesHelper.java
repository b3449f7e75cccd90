package com.garvinex.library.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's preferences utility (no artifact): a SharedPreferences file; each put is
 * written through at once.
 */
public class PreferencesHelper {
    private final SharedPreferences prefs;

    private PreferencesHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PreferencesHelper getInstance(Context context, String fileName) {
        return new PreferencesHelper(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }
}
