package com.garvinex.library.utils.log;

import android.util.Log;

/**
 * Stand-in for the maker's logging utility (not served by any registry): writes to android.util.Log.
 */
public class Logger {
    private static final String TAG = "zuiworld";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }
}
