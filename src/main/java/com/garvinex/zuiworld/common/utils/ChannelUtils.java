/*
 * Reads string meta-data from the app's own manifest and uses it to start Umeng analytics.
 * initUmeng fetches the app key, and the channel through getChannel, both by way of getMetaData,
 * which turns any absence into an empty string.
 */
package com.garvinex.zuiworld.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.analytics.MobclickAgent;

public class ChannelUtils {

    /**
     * The store channel from the manifest's UMENG_CHANNEL meta-data, "" when there is none.
     */
    public static String getChannel(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }

    /**
     * Starts Umeng analytics with the manifest's UMENG_APPKEY and the channel.
     */
    public static void initUmeng(Context context) {
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context,
                getMetaData(context, "UMENG_APPKEY"), getChannel(context)));
    }

    /**
     * Looks up this app's package with GET_META_DATA; without that flag metaData is not filled in.
     * A missing bundle, a missing key or an unknown package each give "". A non-string value, such
     * as a number, comes back through toString.
     */
    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
