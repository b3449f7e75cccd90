package com.garvinex.zuiworld.features.daily.presenter;

import rx.functions.Action1;

/**
 * Error action that passes the Throwable to onLoadDetailThrow. It keeps the presenter reachable for
 * as long as the subscription holds it.
 */
final class DailyErrorListener implements Action1 {
    private final DailyPresenter presenter;

    private DailyErrorListener(DailyPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 of(DailyPresenter presenter) {
        return new DailyErrorListener(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadDetailThrow((Throwable) o);
    }
}
