/*
 * Rx no-argument callback that calls HotCommentPresenter.resetLoading; it holds the presenter it
 * was created for and does nothing else.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import rx.functions.Action0;

final class ResetLoadingAction2 implements Action0 {
    private final HotCommentPresenter presenter;

    private ResetLoadingAction2(HotCommentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(HotCommentPresenter presenter) {
        return new ResetLoadingAction2(presenter);
    }

    @Override
    public void call() {
        presenter.resetLoading();
    }
}
