/*
 * Success action that passes the emitted JSONObject to DailyPresenter.showDetailFromJson. It keeps
 * the presenter reachable while the subscription holds it.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class JsonResultListener implements Action1 {
    private final DailyPresenter presenter;

    private JsonResultListener(DailyPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 of(DailyPresenter presenter) {
        return new JsonResultListener(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.showDetailFromJson((JSONObject) o);
    }
}
