/*
 * Success action for the favor request sent by DailyMarkPresenter.mark. It calls onUnmarkSuccess
 * with the model captured at subscribe time, which sets favored to true and shows the item as
 * marked.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import com.garvinex.zuiworld.features.daily.model.DailyModel;

import org.json.JSONObject;

import rx.functions.Action1;

final class MarkSuccessListener implements Action1 {
    private final DailyMarkPresenter presenter;
    private final DailyModel item;

    private MarkSuccessListener(DailyMarkPresenter presenter, DailyModel item) {
        this.presenter = presenter;
        this.item = item;
    }

    public static Action1 of(DailyMarkPresenter presenter, DailyModel item) {
        return new MarkSuccessListener(presenter, item);
    }

    @Override
    public void call(Object o) {
        presenter.onUnmarkSuccess(item, (JSONObject) o);
    }
}
