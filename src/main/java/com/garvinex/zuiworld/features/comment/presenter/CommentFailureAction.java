/*
 * Bridges an RxJava error callback to the presenter when a reply fails: create binds the presenter
 * and the comment being replied to, and call passes them with the Throwable to onReplyFailed.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.comment.model.Comment;

import rx.functions.Action1;

final class CommentFailureAction implements Action1 {
    private final CommentDetailPresenter presenter;
    private final Comment comment;

    private CommentFailureAction(CommentDetailPresenter presenter, Comment comment) {
        this.presenter = presenter;
        this.comment = comment;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(CommentDetailPresenter presenter, Comment comment) {
        return new CommentFailureAction(presenter, comment);
    }

    /**
     * An argument that is not a Throwable fails the cast with ClassCastException before the
     * presenter is reached.
     */
    @Override public void call(Object throwable) {
        presenter.onReplyFailed(comment, (Throwable) throwable);
    }
}
