/*
 * A shared Action1 that hands the delete response to the empty CommentPresenter.discardJsonResult,
 * so deleteComment can subscribe without reading the result.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class IgnoreResultConsumer implements Action1 {
  private static final Action1 INSTANCE = new IgnoreResultConsumer();

  private IgnoreResultConsumer() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    CommentPresenter.discardJsonResult((JSONObject) o);
  }
}
