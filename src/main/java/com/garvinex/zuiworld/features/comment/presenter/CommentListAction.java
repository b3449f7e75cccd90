/*
 * Rx next callback that hands an emitted list of comments, together with a position fixed at
 * creation, to CommentListPresenter.onPageLoaded. Each create call yields a new instance, so each
 * subscription carries the position it was made with.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;

import java.util.List;

import rx.functions.Action1;

final class CommentListAction implements Action1 {
    private final CommentListPresenter presenter;
    private final int position;

    private CommentListAction(CommentListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(CommentListPresenter presenter, int position) {
        return new CommentListAction(presenter, position);
    }

    @Override
    public void call(Object o) {
        // The emitted value must be a List, or this cast throws ClassCastException.
        List comments = (List) o;
        int i = position;

        presenter.onPageLoaded(i, comments);
    }
}
