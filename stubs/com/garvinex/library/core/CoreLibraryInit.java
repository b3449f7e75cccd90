package com.garvinex.library.core;

import android.content.Context;

/**
 * Stand-in for the maker's core library start-up (no artifact). The other stand-ins of the maker's
 * library need no set-up, so there is nothing to do.
 */
public class CoreLibraryInit {

    public static void init(Context context) {
    }
}
