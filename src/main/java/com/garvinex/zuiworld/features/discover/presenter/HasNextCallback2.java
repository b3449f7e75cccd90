/*
 * Adapts RecommendPresenter.parseHasNext to an RxJava Action1, so each raw day response updates
 * the presenter's has-next flag when passed through the stream.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class HasNextCallback2 implements Action1 {

    private final RecommendPresenter presenter;

    private HasNextCallback2(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(RecommendPresenter presenter) {
        return new HasNextCallback2(presenter);
    }

    @Override
    public void call(Object jsonObject) {
        this.presenter.parseHasNext((JSONObject) jsonObject);
    }

}
