/*
 * A single Action1 with no state that passes each JSON response to the static
 * RecommendPresenter.onEmptyError, so one instance serves all streams.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class ParseIgnoreAction implements Action1<JSONObject> {
    private static final ParseIgnoreAction instance = new ParseIgnoreAction();

    private ParseIgnoreAction() {

    }

    public static Action1<JSONObject> getInstance() {
        return instance;
    }

    @Override
    public void call(final JSONObject json) {
        RecommendPresenter.onEmptyError(json);
    }
}
