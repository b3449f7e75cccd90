package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

/**
 * Rx error callback that hands the Throwable to the presenter's instance method onLoadError
 * instead of a static helper.
 */
final class CommentErrorAction4 implements Action1 {
    private final CommentListPresenter presenter;

    private CommentErrorAction4(CommentListPresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(CommentListPresenter presenter) {
        return new CommentErrorAction4(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadError((Throwable) o);
    }
}
