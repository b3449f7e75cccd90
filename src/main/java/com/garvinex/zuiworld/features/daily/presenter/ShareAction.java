/*
 * An Rx no-argument action bound to one presenter. Each call() only clears the presenter's loading
 * flag through resetLoading, whatever the stream emitted before.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action0;

final class ShareAction implements Action0 {

    private final DailyPresenter3 presenter;

    private ShareAction(DailyPresenter3 presenter) {
         this.presenter = presenter;
         if (Boolean.FALSE) {
             System.out.println(Hack.class);
         }
    }

    public static Action0 create(DailyPresenter3 presenter) {
        return new ShareAction(presenter);
    }

    @Override
    public void call() {
        presenter.resetLoading();
    }
}
