/*
 * Error action for the unfavor request sent by DailyMarkPresenter.unmark. It routes the Throwable
 * to onMarkError, which shows the cancel_mark_failed message and restores the view.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import rx.functions.Action1;

final class UnmarkErrorListener implements Action1 {
    private final DailyMarkPresenter presenter;

    private UnmarkErrorListener(DailyMarkPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 of(DailyMarkPresenter presenter) {
        return new UnmarkErrorListener(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onMarkError((Throwable) o);
    }
}
