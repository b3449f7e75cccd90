/*
 * Error action for the favor request sent by DailyMarkPresenter.mark. It routes the Throwable to
 * onUnmarkError, which shows the mark_failed message and rolls the view back.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import rx.functions.Action1;

final class MarkErrorListener implements Action1 {
    private final DailyMarkPresenter presenter;

    private MarkErrorListener(DailyMarkPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 of(DailyMarkPresenter presenter) {
        return new MarkErrorListener(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onUnmarkError((Throwable) o);
    }
}
