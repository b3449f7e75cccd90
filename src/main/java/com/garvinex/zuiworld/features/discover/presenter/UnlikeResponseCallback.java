/*
 * Shared success handler for the like request that forwards the JSON to the presenter's static
 * handleUnlikeResponse. It holds no state, so one instance serves every request.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class UnlikeResponseCallback implements Action1<JSONObject> {

    private static final UnlikeResponseCallback instance = new UnlikeResponseCallback();

    private UnlikeResponseCallback() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1<JSONObject> getInstance() {
        return instance;
    }

    @Override
    public void call(JSONObject jsonObject) {
        DiscoverPresenter.handleUnlikeResponse(jsonObject);
    }
}
