/*
 * The single instance from getInstance serves as an Rx error callback; each item is cast to
 * Throwable before it is passed on, so the stream must deliver Throwables.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import rx.functions.Action1;

/**
 * Shared stateless error handler that forwards to CommentDetailPresenter.ignoreError.
 */
final class ErrorConsumer implements Action1 {
  private static final Action1 INSTANCE = new ErrorConsumer();

  private ErrorConsumer() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    CommentDetailPresenter.ignoreError((Throwable) o);
  }
}
