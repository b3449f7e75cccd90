/*
 * Success action that hands the stored model and the JSONObject result to
 * DailyPresenter.onUnmarkSuccess.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import com.garvinex.zuiworld.features.daily.model.DailyModel;

import org.json.JSONObject;

import rx.functions.Action1;

final class DailyModelSuccessListener implements Action1 {
    private final DailyPresenter presenter;
    private final DailyModel item;

    private DailyModelSuccessListener(DailyPresenter presenter, DailyModel item) {
        this.presenter = presenter;
        this.item = item;
    }

    public static Action1 of(DailyPresenter presenter, DailyModel item) {
        return new DailyModelSuccessListener(presenter, item);
    }

    /**
     * The cast requires the observable to emit a JSONObject; any other item type raises
     * ClassCastException here.
     */
    @Override
    public void call(Object o) {
        presenter.onUnmarkSuccess(item, (JSONObject) o);
    }
}
