/*
 * Runs the unread-count request on the io scheduler and handles the answer on the main thread,
 * where the preference write and the bus post both happen.
 */
package com.garvinex.zuiworld.features.message.helper;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.CountHolder;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the login user's unread message count, stores it and posts it as a CountHolder, which
 * the Mine tab's dot and the Mine badge show. Without a login user nothing is asked; errors keep
 * the stored count.
 */
public class UnreadBadgeLoader {

    public static void loadUnreadCount() {
        if (!SettingsPrefs.hasLoginUser()) return;
        ApiClient.getApiInstance().getUnreadMessageCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // optInt reads a missing "count" key as 0, so in that case the stored count
                    // and the posted badge both drop to zero.
                    SettingsPrefs.setMessageCount(json.optInt("count"));
                    BusHelper.post(new CountHolder(json.optInt("count")));
                }, error -> {
                });
    }
}
