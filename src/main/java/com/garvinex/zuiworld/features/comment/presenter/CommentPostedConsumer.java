/*
 * Adapts CommentPresenter.onCommentPosted to an Action1; sendComment uses it as the success
 * callback, so the JSON of a newly posted comment reaches the presenter for insertion.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class CommentPostedConsumer implements Action1 {
  private final CommentPresenter presenter;

  private CommentPostedConsumer(CommentPresenter commentPresenter) {
    presenter = commentPresenter;
  }

  public static Action1 create(CommentPresenter commentPresenter) {
    return new CommentPostedConsumer(commentPresenter);
  }

  @Override
  public void call(Object o) {
    presenter.onCommentPosted((JSONObject) o);
  }
}
