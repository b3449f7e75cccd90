/*
 * Rx success callback that keeps the page number it was created with and passes it, along with the
 * parsed comments, to CommentListPresenter2.onPageLoaded, which stores the page and shows the
 * list.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.garvinex.zuiworld.features.comment.model.Comment;

import java.util.List;

import rx.functions.Action1;

final class CommentsLoadedAction implements Action1<List<Comment>> {
    private final CommentListPresenter2 presenter;
    /**
     * Fixed per request, so the results match the page that was asked for.
     */
    private final int page;

    private CommentsLoadedAction(CommentListPresenter2 presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<List<Comment>> create(CommentListPresenter2 presenter, int page) {
        return new CommentsLoadedAction(presenter, page);
    }

    @Override
    public void call(List<Comment> comments) {
        presenter.onPageLoaded(page, comments);
    }
}
