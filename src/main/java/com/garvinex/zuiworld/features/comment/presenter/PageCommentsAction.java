/*
 * Delivers a parsed list of comments to the presenter for one page: create binds the presenter and
 * page number, and call passes both with the list to handlePage.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;

import java.util.List;

import rx.functions.Action1;

final class PageCommentsAction implements Action1 {
    private final CommentDetailPresenter presenter;
    private final int page;

    private PageCommentsAction(CommentDetailPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(CommentDetailPresenter presenter, int page) {
        return new PageCommentsAction(presenter, page);
    }

    @Override public void call(Object comments) {
        // The cast is to a raw List, so the element types are not checked here.
        presenter.handlePage(page, (List) comments);
    }
}
