/*
 * Opens this app's store listing by building one market-details VIEW intent and trying a chain of
 * targets in order: the store mapped from the build channel, then stores chosen by DeviceUtils
 * device checks, then a fixed list of store packages, and finally any app that can handle the
 * link. Each attempt sets the target package (and sometimes swaps the URI), checks
 * IntentUtils.isIntentAvailable, and starts the activity and returns on the first hit. If no
 * attempt matches, nothing is shown.
 */
package com.garvinex.zuiworld.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.garvinex.library.utils.app.AppInfo;
import com.garvinex.library.utils.app.StoreInfo;
import com.garvinex.library.utils.device.DeviceUtils;
import com.garvinex.library.utils.intent.IntentUtils;

public class AppStoreOpener {

    public AppStoreOpener() {
    }

    public static void openAppStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=" + AppInfo.getPackageName(context)));
        // The store package comes from the channel the app was built for; an empty result skips
        // straight to the device checks.
        String storePackageName = StoreInfo.getStorePackageName(ChannelUtils.getChannel(context));
        Log.e("OpenAppStoreUtil", "openAppStore: storePackageName = " + storePackageName);
        if (!TextUtils.isEmpty(storePackageName)) {
            if ("com.amazon.venezia".equals(storePackageName)) {
                intent.setData(Uri.parse("amzn://apps/android?p=" + AppInfo.getPackageName(context)));
                intent.setPackage("com.amazon.venezia");
                if (IntentUtils.isIntentAvailable(context, intent)) {
                    context.startActivity(intent);
                    return;
                }

                intent.setData(Uri.parse("market://details?id=" + AppInfo.getPackageName(context)));
            }

            // Only an installed store is targeted, so the intent is never pinned to a package that
            // cannot receive it.
            if (AppInfo.isAppInstalled(context, storePackageName)) {
                intent.setPackage(storePackageName);
                if (IntentUtils.isIntentAvailable(context, intent)) {
                    context.startActivity(intent);
                    return;
                }
            }
        }

        Log.e("OpenAppStoreUtil", "openAppStore:DeviceUtil.isMiui(context =  " + DeviceUtils.isMiui(context) +
                "" + DeviceUtils.isMeizu());

        if (DeviceUtils.isMiui(context)) {
            intent.setPackage("");
            if (IntentUtils.isIntentAvailable(context, intent)) {
                context.startActivity(intent);
                return;
            }
        }

        // When this device check passes, a mstore: URI is tried first; the market URI is restored
        // afterwards so the later attempts keep the standard link.
        if (DeviceUtils.isMeizu()) {
            intent.setData(Uri.parse("mstore:http://app.meizu.com/phone/apps/" + AppInfo.getPackageName(context)));
            intent.setPackage("");
            if (IntentUtils.isIntentAvailable(context, intent)) {
                context.startActivity(intent);
                return;
            }

            intent.setData(Uri.parse("market://details?id=" + AppInfo.getPackageName(context)));
        }

        // Any Throwable from here on is swallowed, so failures in the fallback chain end silently;
        // the earlier startActivity calls lie outside this try and can still throw to the caller.
        try {
            if (AppInfo.isAppInstalled(context, "com.baidu.appsearch")) {
                intent.setPackage("com.baidu.appsearch");
                if (IntentUtils.isIntentAvailable(context, intent)) {
                    context.startActivity(intent);
                    return;
                }
            }

            if (AppInfo.isAppInstalled(context, "com.tencent.android.qqdownloader")) {
                intent.setPackage("com.tencent.android.qqdownloader");
                if (IntentUtils.isIntentAvailable(context, intent)) {
                    context.startActivity(intent);
                    return;
                }
            }

            if (AppInfo.isAppInstalled(context, "")) {
                intent.setPackage("");
                if (IntentUtils.isIntentAvailable(context, intent)) {
                    context.startActivity(intent);
                    return;
                }
            }

            if (AppInfo.isAppInstalled(context, "")) {
                intent.setPackage("");
                if (IntentUtils.isIntentAvailable(context, intent)) {
                    context.startActivity(intent);
                    return;
                }
            }

            if (AppInfo.isAppInstalled(context, "com.wandoujia.phoenix2")) {
                intent.setPackage("com.wandoujia.phoenix2");
                if (IntentUtils.isIntentAvailable(context, intent)) {
                    context.startActivity(intent);
                    return;
                }
            }

            // Fall back to any app that can handle the market link
            intent.setPackage(null);
            if (IntentUtils.isIntentAvailable(context, intent)) {
                context.startActivity(intent);
            }
        } catch (Throwable ignored) {
        }

    }
}
