/*
 * Rx side-effect action that casts each emitted value to JSONObject and passes it to parseHasNext,
 * so hasNext is set before mapping.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class HasNextConsumer implements Action1 {
    private final DailyPresenter3 presenter;

    private HasNextConsumer(DailyPresenter3 presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DailyPresenter3 presenter) {
        return new HasNextConsumer(presenter);
    }


    @Override
    public void call(Object o) {
        presenter.parseHasNext((JSONObject) o);
    }
}
