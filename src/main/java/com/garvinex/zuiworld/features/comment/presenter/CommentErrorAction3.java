package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

/**
 * Rx error callback that passes the Throwable to CommentListPresenter.onLoadError; a non-Throwable
 * argument fails the cast with ClassCastException.
 */
final class CommentErrorAction3 implements Action1 {
    private final CommentListPresenter presenter;

    private CommentErrorAction3(CommentListPresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(CommentListPresenter presenter) {
        return new CommentErrorAction3(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadError((Throwable) o);
    }
}
