package com.garvinex.zuiworld.features.discover.loader;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Stateless shared instance that passes each emitted object to WarnLoader.cacheSaleActivityTabs for caching.
 */
final class WarnLogAction implements Action1<JSONObject> {

    private static final WarnLogAction INSTANCE = new WarnLogAction();

    private WarnLogAction(){
    }

    public static Action1 getInstance(){
        return INSTANCE;
    }

    @Override
    public void call(JSONObject jsonObject) {
        WarnLoader.cacheSaleActivityTabs(jsonObject);
    }
}
