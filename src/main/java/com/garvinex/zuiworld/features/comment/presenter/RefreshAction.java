/*
 * Runs the presenter's resetLoading when RxJava invokes this no-argument action; create binds the
 * presenter, the only state held.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action0;

final class RefreshAction implements Action0 {
    private final CommentDetailPresenter presenter;

    private RefreshAction(CommentDetailPresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action0 create(CommentDetailPresenter presenter) {
        return new RefreshAction(presenter);
    }

    /**
     * Action0 receives no emitted value, so the reset depends only on the bound presenter.
     */
    @Override public void call() {
        presenter.resetLoading();
    }
}
