package com.dodola.rocoo;

import android.content.Context;

/**
 * Stand-in for RocooFix's patch loader (not served by any registry). On a device a patch is a dex
 * file put before the app's own classes; this JVM loads no dex, so a downloaded patch is left as
 * it is.
 */
public class RocooFix {

    public static void applyPatch(Context context, String dexPath) {
    }
}
