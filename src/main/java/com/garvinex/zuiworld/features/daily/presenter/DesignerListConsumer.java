package com.garvinex.zuiworld.features.daily.presenter;

import com.dodola.rocoo.Hack;

import java.util.List;

import rx.functions.Action1;

/**
 * An Rx callback bound to one position. Each emitted value is cast to a raw List and passed with
 * that position to presenter.onLoadResult.
 */
final class DesignerListConsumer implements Action1 {

    private final DailyPresenter3 presenter;
    private final int position;

    private DesignerListConsumer(DailyPresenter3 presenter, int position) {
         this.presenter = presenter;
         this.position = position;
         if (Boolean.FALSE) {
             System.out.println(Hack.class);
         }
    }

    public static Action1 create(DailyPresenter3 presenter, int position) {
        return new DesignerListConsumer(presenter, position);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadResult(position, (List) o);
    }
}
