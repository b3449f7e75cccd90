/*
 * Rx completion callback bound to one CommentListPresenter: each call runs
 * presenter.resetLoading(). Instances come only from create, which wraps the given presenter; the
 * private constructor stores it unchanged.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action0;

final class CommentCompleteAction implements Action0 {
    private final CommentListPresenter presenter;

    private CommentCompleteAction(CommentListPresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action0 create(CommentListPresenter presenter) {
        return new CommentCompleteAction(presenter);
    }

    @Override
    public void call() {
        presenter.resetLoading();
    }
}
