/*
 * Rx error callback for posting a comment; it passes the failure to
 * CommentListPresenter2.onSendCommentError, which tells an attached view that the send failed.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import rx.functions.Action1;

final class HandleSendErrorAction implements Action1<Throwable> {
    private final CommentListPresenter2 presenter;

    private HandleSendErrorAction(CommentListPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(CommentListPresenter2 presenter) {
        return new HandleSendErrorAction(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onSendCommentError(throwable);
    }
}
