/*
 * Keeps the process's Application in a static field and serves it, its resources, screen size in
 * pixels and this package's version name and code through static helpers, for code that has no
 * Context of its own. Each helper except setApplication and isActivityInStack reads that field, so
 * setApplication has to run first; before that getContext returns null and the resource and screen
 * helpers throw.
 */
package com.garvinex.zuiworld.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import java.util.List;

public class AppContext {

    /**
     * Written only by setApplication and read by every helper except isActivityInStack.
     */
    private static Application application;

    public static Context getContext() {
        return application;
    }

    public static void setApplication(Application application) {
        AppContext.application = application;
    }

    public static Resources getResources() {
        return application.getResources();
    }

    public static int getDimensionPixelOffset(int dimenId) {
        return getResources().getDimensionPixelOffset(dimenId);
    }

    /**
     * Read from the current display metrics, so width and height follow the orientation at the
     * moment of the call.
     */
    public static int getScreenWidth() {
        return application.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return application.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A NameNotFoundException from the lookup only prints its trace, so the caller gets the empty
     * initial string rather than an exception.
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = AppContext.getContext().getPackageManager();
            String packageName = AppContext.getContext().getPackageName();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The same lookup as getVersionName; a failed lookup returns 0.
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = AppContext.getContext().getPackageManager();
            String packageName = AppContext.getContext().getPackageName();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Lollipop and later list this app's own tasks through getAppTasks, while older releases read
     * getRecentTasks with no count limit. A task matches only when its base intent, the intent
     * that started the task, names this package and exactly the given class, so an activity
     * stacked above another root activity is not reported.
     */
    public static boolean isActivityInStack(Context cxt, Class<? extends Activity> activity) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (ActivityManager.AppTask task : am.getAppTasks()) {
                if (cxt.getPackageName().equals(task.getTaskInfo().baseIntent.getComponent().getPackageName()) &&
                        activity.getName().equals(task.getTaskInfo().baseIntent.getComponent().getClassName())) {
                    return true;
                }
            }
        } else {
            //获得当前所有的任务栈
            List<ActivityManager.RecentTaskInfo> recentTaskInfos = am.getRecentTasks(Integer.MAX_VALUE, 0);
            for (ActivityManager.RecentTaskInfo task : recentTaskInfos) {
                if (cxt.getPackageName().equals(task.baseIntent.getComponent().getPackageName()) &&
                        activity.getName().equals(task.baseIntent.getComponent().getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
