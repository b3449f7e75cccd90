/*
 * Requests sale activity tabs on RxJava's IO scheduler. WarnLogAction receives each JSON result
 * and calls cacheSaleActivityTabs, which stores its string form in SettingsPrefs, while
 * WarnErrorAction prints failures.
 */
package com.garvinex.zuiworld.features.discover.loader;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;

import org.json.JSONObject;

import rx.schedulers.Schedulers;

public class WarnLoader {

    public static void loadSaleActivityTabs(){
        ApiClient.getApiInstance().getSaleActivityTabs()
                .subscribeOn(Schedulers.io())
                .subscribe(WarnLogAction.getInstance(), WarnErrorAction.getInstance());
    }

    static void cacheSaleActivityTabs(JSONObject jsonObject) {
        SettingsPrefs.setCachedSalesActivityTabsJson(jsonObject.toString());
    }
}
