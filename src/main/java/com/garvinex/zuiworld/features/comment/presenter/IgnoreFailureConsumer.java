/*
 * A shared Action1 that passes a Throwable to CommentPresenter.dismissFailure, an empty method, so
 * a failed delete request gives the user no feedback.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import rx.functions.Action1;

final class IgnoreFailureConsumer implements Action1 {
  private static final Action1 INSTANCE = new IgnoreFailureConsumer();

  private IgnoreFailureConsumer() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    CommentPresenter.dismissFailure((Throwable) o);
  }
}
