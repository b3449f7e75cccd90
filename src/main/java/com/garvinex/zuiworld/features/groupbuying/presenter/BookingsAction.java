/*
 * Adapts the presenter's response check to an Rx Action1. Each emitted item is cast to JSONObject
 * and passed to parseResponse, which throws when no bookings array is present and so turns that
 * item into a stream error.
 */
package com.garvinex.zuiworld.features.groupbuying.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class BookingsAction implements Action1 {

    private final GroupBuyingPresenter presenter;

    private BookingsAction(final GroupBuyingPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final GroupBuyingPresenter presenter) {
        return new BookingsAction(presenter);
    }

    @Override
    public void call(final Object o) {
        presenter.parseResponse((JSONObject) o);
    }
}
