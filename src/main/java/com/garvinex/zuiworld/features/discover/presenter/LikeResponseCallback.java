/*
 * Shared success handler for the unlike request that forwards the JSON to the presenter's static
 * handleLikeResponse. It holds no state, so one instance serves every request.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class LikeResponseCallback implements Action1<JSONObject> {

    private static final LikeResponseCallback instance = new LikeResponseCallback();

    private LikeResponseCallback() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1<JSONObject> getInstance() {
        return instance;
    }

    @Override
    public void call(JSONObject jsonObject) {
        DiscoverPresenter.handleLikeResponse(jsonObject);
    }
}
