/*
 * Rx Action1 that passes each raw response, cast to JSONObject, to the presenter's readHasNext, so
 * the more-pages flag is updated before the response is checked and parsed.
 */
package com.garvinex.zuiworld.features.groupbuying.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class HasNextAction implements Action1 {

    private final GroupBuyingPresenter presenter;

    private HasNextAction(final GroupBuyingPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final GroupBuyingPresenter presenter) {
        return new HasNextAction(presenter);
    }

    @Override
    public void call(final Object o) {
        presenter.readHasNext((JSONObject) o);
    }
}
