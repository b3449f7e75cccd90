package com.hyphenate.util;

import android.util.Log;

/**
 * Stand-in for the Hyphenate logger (not served by any registry): writes to android.util.Log.
 */
public class EMLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
