package com.hyphenate.aftersales.easeui.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Stand-in for the easeui CommonUtils (not served by any registry).
 */
public class CommonUtils {

    /** True if the current task holds only one activity. */
    public static boolean isSingleActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).numActivities == 1;
    }
}
