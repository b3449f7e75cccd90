/*
 * Rx completion callback for a comment page load; it calls resetLoading so that
 * CommentListPresenter2.loadPage will accept the next request.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import rx.functions.Action0;

final class FinishLoadingAction implements Action0 {
    private final CommentListPresenter2 presenter;

    private FinishLoadingAction(CommentListPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(CommentListPresenter2 presenter) {
        return new FinishLoadingAction(presenter);
    }

    @Override
    public void call() {
        presenter.resetLoading();
    }
}
