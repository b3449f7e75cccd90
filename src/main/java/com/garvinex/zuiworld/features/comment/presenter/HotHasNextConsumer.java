/*
 * Adapts HotCommentPresenter.updateHasNext to an Action1, so the evaluation-comment chain records
 * has_next from each raw JSON response before that response is parsed.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class HotHasNextConsumer implements Action1 {
  private final HotCommentPresenter presenter;

  private HotHasNextConsumer(HotCommentPresenter hotCommentPresenter) {
    presenter = hotCommentPresenter;
  }

  public static Action1 create(HotCommentPresenter hotCommentPresenter) {
    return new HotHasNextConsumer(hotCommentPresenter);
  }

  @Override
  public void call(Object o) {
    presenter.updateHasNext((JSONObject) o);
  }
}
