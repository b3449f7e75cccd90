/*
 * An Rx callback holding one DailyModel. Each emitted value is cast to JSONObject and passed, with
 * that model, to presenter.onMarkSuccess. Any other value type fails the cast with
 * ClassCastException.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.daily.model.DailyModel;

import org.json.JSONObject;

import rx.functions.Action1;

final class MarkSuccessConsumer implements Action1 {

    private final DailyPresenter3 presenter;
    private final DailyModel item;

    private MarkSuccessConsumer(DailyPresenter3 presenter, DailyModel item) {
         this.presenter = presenter;
         this.item = item;
         if (Boolean.FALSE) {
             System.out.println(Hack.class);
         }
    }

    public static Action1 create(DailyPresenter3 presenter, DailyModel item) {
        return new MarkSuccessConsumer(presenter, item);
    }

    @Override
    public void call(Object o) {
        presenter.onMarkSuccess(item, (JSONObject) o);
    }
}
