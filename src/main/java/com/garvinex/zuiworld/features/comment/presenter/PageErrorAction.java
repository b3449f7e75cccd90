/*
 * Reports a failed page load to the presenter: create binds the presenter and page number, and
 * call passes them with the received Throwable to onLoadFailed.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

final class PageErrorAction implements Action1 {
    private final CommentDetailPresenter presenter;
    /**
     * Tells onLoadFailed which page the failure belongs to.
     */
    private final int page;

    private PageErrorAction(CommentDetailPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(CommentDetailPresenter presenter, int page) {
        return new PageErrorAction(presenter, page);
    }

    @Override public void call(Object throwable) {
        presenter.onLoadFailed(page, (Throwable) throwable);
    }
}
