/*
 * Error action that passes its stored flag, the model and the Throwable to
 * DailyPresenter.onUnmarkError.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import com.garvinex.zuiworld.features.daily.model.DailyModel;

import rx.functions.Action1;

final class DailyFlagThrowListener implements Action1 {
    private final DailyPresenter presenter;
    private final boolean flag;
    private final DailyModel item;

    private DailyFlagThrowListener(DailyPresenter presenter, boolean flag, DailyModel item) {
        this.presenter = presenter;
        this.flag = flag;
        this.item = item;
    }

    public static Action1 of(DailyPresenter presenter, boolean flag, DailyModel item) {
        return new DailyFlagThrowListener(presenter, flag, item);
    }

    /**
     * It has the same fields and factory as DailyFlagErrorListener but ends in onUnmarkError
     * instead of onMarkError. The two factories are therefore not interchangeable.
     */
    @Override
    public void call(Object o) {
        presenter.onUnmarkError(flag, item, (Throwable) o);
    }
}
