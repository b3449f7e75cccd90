/*
 * Error callback for CommentPresenter.sendComment; it passes the Throwable to showPostError, which
 * shows a post-failed toast only while a view is attached.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import rx.functions.Action1;

final class PostErrorConsumer implements Action1 {
  private final CommentPresenter presenter;

  private PostErrorConsumer(CommentPresenter commentPresenter) {
    presenter = commentPresenter;
  }

  public static Action1 create(CommentPresenter commentPresenter) {
    return new PostErrorConsumer(commentPresenter);
  }

  @Override
  public void call(Object o) {
    presenter.showPostError((Throwable) o);
  }
}
