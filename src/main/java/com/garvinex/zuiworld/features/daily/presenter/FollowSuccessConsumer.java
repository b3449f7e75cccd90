package com.garvinex.zuiworld.features.daily.presenter;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.daily.model.DailyModel;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * An Rx success callback holding one model. Each emitted value is cast to JSONObject and passed
 * with that model to presenter.onUnMarkSuccess.
 */
final class FollowSuccessConsumer implements Action1 {

    private final DailyPresenter3 presenter;
    private final DailyModel model;

    private FollowSuccessConsumer(DailyPresenter3 presenter, DailyModel model) {
         this.presenter = presenter;
         this.model = model;
         if (Boolean.FALSE) {
             System.out.println(Hack.class);
         }
    }

    public static Action1 create(DailyPresenter3 presenter, DailyModel model) {
        return new FollowSuccessConsumer(presenter, model);
    }

    @Override
    public void call(Object o) {
        presenter.onUnMarkSuccess(model, (JSONObject) o);
    }
}
