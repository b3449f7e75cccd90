/*
 * A shared Action1 that passes a Throwable to CommentPresenter.dismissError, an empty method, so a
 * failed report request gives the user no feedback.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import rx.functions.Action1;

final class IgnoreErrorConsumer implements Action1 {
  private static final Action1 INSTANCE = new IgnoreErrorConsumer();

  private IgnoreErrorConsumer() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    CommentPresenter.dismissError((Throwable) o);
  }
}
