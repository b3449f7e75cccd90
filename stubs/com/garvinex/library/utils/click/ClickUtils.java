package com.garvinex.library.utils.click;

import android.os.SystemClock;

/**
 * Stand-in for the maker's click debounce utility (no artifact): a click within 500 ms of the
 * previous one counts as fast (a clock that went back, as a new test's, doesn't).
 */
public class ClickUtils {
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime = -FAST_CLICK_INTERVAL;

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long interval = now - lastClickTime;
        boolean fast = interval >= 0 && interval < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastClick() {
        return isFastDoubleClick();
    }
}
