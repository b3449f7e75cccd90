package com.garvinex.zuiworld.features.discover.loader;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Stateless shared instance that passes each emitted object to DiscoverLoader.cacheProductAds, which
 * stores the ad JSON.
 */
final class InfoLogAction implements Action1<JSONObject> {

    private static final InfoLogAction INSTANCE = new InfoLogAction();

    private InfoLogAction(){
    }

    public static Action1 getInstance(){
        return INSTANCE;
    }

    @Override
    public void call(JSONObject jsonObject) {
        DiscoverLoader.cacheProductAds(jsonObject);
    }
}
