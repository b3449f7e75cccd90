/*
 * A shared Action1 with no state that hands a response to the static
 * RecommendPresenter.onEmptyResponse, so every subscription can reuse the one instance.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class ParseDiscardAction implements Action1<JSONObject> {
    private static final ParseDiscardAction instance = new ParseDiscardAction();

    private ParseDiscardAction() {

    }

    public static Action1<JSONObject> getInstance() {
        return instance;
    }

    @Override
    public void call(final JSONObject discard) {
        RecommendPresenter.onEmptyResponse(discard);
    }
}
