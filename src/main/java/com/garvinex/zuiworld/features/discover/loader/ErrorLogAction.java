/*
 * Shared stateless action that passes each JSON object from loadProductCategories to
 * DiscoverLoader.cacheCategories, which stores it.
 */
package com.garvinex.zuiworld.features.discover.loader;

import org.json.JSONObject;

import rx.functions.Action1;

final class ErrorLogAction implements Action1<JSONObject> {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction(){
    }

    public static Action1 getInstance(){
        return INSTANCE;
    }

    @Override
    public void call(JSONObject obj) {
        DiscoverLoader.cacheCategories(obj);
    }
}
