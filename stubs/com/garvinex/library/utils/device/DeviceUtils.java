package com.garvinex.library.utils.device;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the maker's device utility (no artifact), telling phone makers apart by
 * Build.MANUFACTURER.
 */
public class DeviceUtils {

    public static boolean isMiui(Context context) {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizu() {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
