/*
 * The single instance from getInstance serves as a success callback; each item is cast to
 * JSONObject before it is passed on, so the stream must emit JSON objects.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Shared stateless success handler that passes the response to
 * CommentDetailPresenter.ignoreResponse.
 */
final class ParseJsonConsumer implements Action1 {
  private static final Action1 INSTANCE = new ParseJsonConsumer();

  private ParseJsonConsumer() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    CommentDetailPresenter.ignoreResponse((JSONObject) o);
  }
}
