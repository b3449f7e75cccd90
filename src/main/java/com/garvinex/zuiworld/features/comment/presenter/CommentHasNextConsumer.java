/*
 * Adapts CommentPresenter.updateHasNext to an RxJava Action1, so a page-load chain can record the
 * has_next flag from each raw JSON response before that response is parsed into comments.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class CommentHasNextConsumer implements Action1 {
  private final CommentPresenter presenter;

  private CommentHasNextConsumer(CommentPresenter commentPresenter) {
    presenter = commentPresenter;
  }

  public static Action1 create(CommentPresenter commentPresenter) {
    return new CommentHasNextConsumer(commentPresenter);
  }

  @Override
  public void call(Object o) {
    presenter.updateHasNext((JSONObject) o);
  }
}
