package com.garvinex.library.utils.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's channel-to-app-store table (no artifact): the package of the store app
 * a distribution channel belongs to, or null for a channel with no store of its own.
 */
public class StoreInfo {
    private static final Map<String, String> STORES = new HashMap<>();

    static {
        STORES.put("xiaomi", "com.xiaomi.market");
        STORES.put("huawei", "com.huawei.appmarket");
        STORES.put("meizu", "com.meizu.mstore");
        STORES.put("wandoujia", "com.wandoujia.phoenix2");
        STORES.put("baidu", "com.baidu.appsearch");
        STORES.put("yingyongbao", "com.tencent.android.qqdownloader");
        STORES.put("360", "com.qihoo.appstore");
        STORES.put("amazon", "com.amazon.venezia");
        STORES.put("googleplay", "com.android.vending");
    }

    public static String getStorePackageName(String channel) {
        return channel == null ? null : STORES.get(channel.toLowerCase());
    }
}
