/*
 * Shared, stateless Rx error callback that only prints the stack trace through
 * CommentEditPresenter.logError; one instance serves every subscriber.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import rx.functions.Action1;

final class LogErrorAction implements Action1<Throwable> {

    private static final LogErrorAction instance = new LogErrorAction();

    private LogErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        CommentEditPresenter.logError(throwable);
    }
}
