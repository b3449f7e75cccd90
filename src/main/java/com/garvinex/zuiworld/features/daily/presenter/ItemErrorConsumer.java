package com.garvinex.zuiworld.features.daily.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

/**
 * An Rx error callback bound to one position. The emitted value is cast to Throwable and passed
 * with the position to presenter.onLoadError.
 */
final class ItemErrorConsumer implements Action1 {

    private final DailyPresenter3 presenter;
    private final int position;

    private ItemErrorConsumer(DailyPresenter3 presenter, int position) {
         this.presenter = presenter;
         this.position = position;
         if (Boolean.FALSE) {
             System.out.println(Hack.class);
         }
    }

    public static Action1 create(DailyPresenter3 presenter, int position) {
        return new ItemErrorConsumer(presenter, position);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadError(position, (Throwable) o);
    }
}
