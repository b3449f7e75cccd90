/*
 * Acts as the single success callback for the designer category request. It passes each response
 * to DesignerLoader to be cached.
 */
package com.garvinex.zuiworld.features.designer.loader2;

import org.json.JSONObject;

import rx.functions.Action1;

final class SuccessLogger implements Action1 {
    private static final SuccessLogger instance = new SuccessLogger();

    private SuccessLogger() {
        //no instance
    }

    public static Action1 getInstance() {
        return instance;
    }
    @Override
    public void call(Object response) {
        DesignerLoader.cacheDesignerCategories((JSONObject) response);
    }
}
