package com.garvinex.zuiworld.features.comment.presenter;

import rx.functions.Action1;

/**
 * Routes page-load failures to onLoadError, which also clears the loading flag so another load can
 * start.
 */
final class HandleLoadErrorAction implements Action1<Throwable> {
    private final CommentListPresenter2 presenter;

    private HandleLoadErrorAction(CommentListPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(CommentListPresenter2 presenter) {
        return new HandleLoadErrorAction(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onLoadError(throwable);
    }
}
