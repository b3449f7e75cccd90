/*
 * Rx success callback that binds a page number when it is created and, when the parsed comment
 * list arrives, passes both to HotCommentPresenter.onPageLoaded.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.garvinex.zuiworld.features.comment.model.Comment;

import java.util.List;

import rx.functions.Action1;

final class AppendCommentsAction implements Action1<List<Comment>> {
    private final HotCommentPresenter presenter;
    /**
     * Fixed when the request is built, so the list is reported with the page it was fetched for.
     */
    private final int page;

    private AppendCommentsAction(HotCommentPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<List<Comment>> create(HotCommentPresenter presenter, int page) {
        return new AppendCommentsAction(presenter, page);
    }

    @Override
    public void call(List<Comment> comments) {
        presenter.onPageLoaded(page, comments);
    }
}
