/*
 * Rx error callback that casts the delivered object to Throwable and forwards it to
 * CommentEditPresenter.onCommentError. A non-Throwable argument fails the cast with
 * ClassCastException. Instances are built only through create.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

final class CommentErrorAction implements Action1 {
    private final CommentEditPresenter presenter;

    private CommentErrorAction(CommentEditPresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(CommentEditPresenter presenter) {
        return new CommentErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCommentError((Throwable) o);
    }
}
