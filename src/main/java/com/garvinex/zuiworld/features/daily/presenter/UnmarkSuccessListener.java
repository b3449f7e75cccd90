/*
 * Success action for the unfavor request sent by DailyMarkPresenter.unmark. It passes the captured
 * model to onMarkSuccess, which clears favored and shows the item as unmarked.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import com.garvinex.zuiworld.features.daily.model.DailyModel;

import org.json.JSONObject;

import rx.functions.Action1;

final class UnmarkSuccessListener implements Action1 {
    private final DailyMarkPresenter presenter;
    private final DailyModel item;

    private UnmarkSuccessListener(DailyMarkPresenter presenter, DailyModel item) {
        this.presenter = presenter;
        this.item = item;
    }

    public static Action1 of(DailyMarkPresenter presenter, DailyModel item) {
        return new UnmarkSuccessListener(presenter, item);
    }

    @Override
    public void call(Object o) {
        presenter.onMarkSuccess(item, (JSONObject) o);
    }
}
