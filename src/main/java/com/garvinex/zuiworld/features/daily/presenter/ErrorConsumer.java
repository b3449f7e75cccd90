package com.garvinex.zuiworld.features.daily.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

/**
 * An Rx error callback. It casts the emitted value to Throwable and hands it to
 * presenter.onMarkError.
 */
final class ErrorConsumer implements Action1 {

    private final DailyPresenter3 presenter;

    private ErrorConsumer(DailyPresenter3 presenter) {
         this.presenter = presenter;
         if (Boolean.FALSE) {
             System.out.println(Hack.class);
         }
    }

    public static Action1 create(DailyPresenter3 presenter) {
        return new ErrorConsumer(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onMarkError((Throwable) o);
    }
}
