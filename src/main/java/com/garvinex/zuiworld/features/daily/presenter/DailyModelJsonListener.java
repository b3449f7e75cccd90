/*
 * Success action that holds a presenter and a model. When a JSONObject result arrives, it calls
 * DailyPresenter.onMarkSuccess with the stored model.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import com.garvinex.zuiworld.features.daily.model.DailyModel;

import org.json.JSONObject;

import rx.functions.Action1;

final class DailyModelJsonListener implements Action1 {
    private final DailyPresenter presenter;
    private final DailyModel item;

    private DailyModelJsonListener(DailyPresenter presenter, DailyModel item) {
        this.presenter = presenter;
        this.item = item;
    }

    public static Action1 of(DailyPresenter presenter, DailyModel item) {
        return new DailyModelJsonListener(presenter, item);
    }

    /**
     * The model is captured at subscribe time, so the handler gets the item the request was sent
     * for.
     */
    @Override
    public void call(Object o) {
        presenter.onMarkSuccess(item, (JSONObject) o);
    }
}
