package com.garvinex.zuiworld.features.comment.presenter;

import rx.functions.Action1;

/**
 * Error callback that hands every failure to onLoadError, so the stream's error ends there
 * instead of going unhandled.
 */
final class HandleErrorAction implements Action1<Throwable> {
    private final HotCommentPresenter presenter;

    private HandleErrorAction(HotCommentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(HotCommentPresenter presenter) {
        return new HandleErrorAction(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onLoadError(throwable);
    }
}
