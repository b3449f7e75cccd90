package com.garvinex.library.utils.display;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for the maker's display-density utility (no artifact).
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }

    /** Where content starts on screen: below the status bar and a 56dp title bar. */
    public static int getTopOffset() {
        return getStatusBarHeight() + Math.round(56 * Resources.getSystem().getDisplayMetrics().density);
    }
}
