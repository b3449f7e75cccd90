package com.garvinex.library.utils.click;

import android.os.SystemClock;

/**
 * Stand-in for the maker's click debounce utility (no artifact): a click within 500 ms of the
 * previous one counts as fast.
 */
public class ClickUtils {
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastClick() {
        return isFastDoubleClick();
    }
}
