/*
 * Bridges an RxJava error callback to the presenter for a failed comment deletion: create captures
 * the presenter, page number and comment, and call forwards them with the received Throwable to
 * onDeleteFailed.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.comment.model.Comment;

import rx.functions.Action1;

final class CommentErrorAction5 implements Action1 {
    private final CommentDetailPresenter presenter;
    private final int page;
    private final Comment comment;

    private CommentErrorAction5(CommentDetailPresenter presenter, int page, Comment comment) {
        this.presenter = presenter;
        this.page = page;
        this.comment = comment;
        // Boolean.FALSE unboxes to false, so this branch never runs and only keeps a reference to
        // Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(CommentDetailPresenter presenter, int page, Comment comment) {
        return new CommentErrorAction5(presenter, page, comment);
    }

    @Override public void call(Object jsonInfo) {
        presenter.onDeleteFailed(page, comment, (Throwable) jsonInfo);
    }
}
