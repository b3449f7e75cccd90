/*
 * Error action for a request that carries a flag and a model: when the request fails, it hands the
 * stored flag, the model and the Throwable to DailyPresenter.onMarkError.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import com.garvinex.zuiworld.features.daily.model.DailyModel;

import rx.functions.Action1;

final class DailyFlagErrorListener implements Action1 {
    private final DailyPresenter presenter;
    private final boolean flag;
    private final DailyModel item;

    private DailyFlagErrorListener(DailyPresenter presenter, boolean flag, DailyModel item) {
        this.presenter = presenter;
        this.flag = flag;
        this.item = item;
    }

    public static Action1 of(DailyPresenter presenter, boolean flag, DailyModel item) {
        return new DailyFlagErrorListener(presenter, flag, item);
    }

    /**
     * The cast expects the error stream to deliver a Throwable. The flag and the item are fixed at
     * construction, so each instance belongs to one request.
     */
    @Override
    public void call(Object o) {
        presenter.onMarkError(flag, item, (Throwable) o);
    }
}
