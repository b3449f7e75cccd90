/*
 * Fetches product categories and daily product ads through the shared API client on RxJava's IO
 * scheduler. Each emitted JSON object goes to a singleton action, which writes its string form
 * into SettingsPrefs. Failures only print a stack trace. The cache methods are package-private so
 * those actions can call back into them.
 */
package com.garvinex.zuiworld.features.discover.loader;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;

import org.json.JSONObject;

import rx.schedulers.Schedulers;

public class DiscoverLoader {

    public static void loadProductCategories() {
        // The Subscription returned by subscribe is discarded, so a request cannot be cancelled
        // from here, and each call starts a new one.
        ApiClient.getApiInstance().getProductCategories()
                .subscribeOn(Schedulers.io())
                .subscribe(ErrorLogAction.getInstance(), LoadErrorAction.getInstance());
    }

    public static void loadDailyProductAds() {
        ApiClient.getApiInstance().getDailyProductAds()
                .subscribeOn(Schedulers.io())
                .subscribe(InfoLogAction.getInstance(), SecondLoadErrorAction.getInstance());
    }

    static void cacheProductAds(JSONObject jsonObject) {
        SettingsPrefs.setLastRecommendProductAdJson(jsonObject.toString());
    }

    static void cacheCategories(JSONObject jsonObject){
        SettingsPrefs.setCachedCategoriesJson(jsonObject.toString());
    }

}
