/*
 * A shared Action1 that hands the report response to the empty CommentPresenter.discardJson, so
 * reportComment can subscribe without using the server's JSON.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class IgnoreJsonConsumer implements Action1 {
  private static final Action1 INSTANCE = new IgnoreJsonConsumer();

  private IgnoreJsonConsumer() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    CommentPresenter.discardJson((JSONObject) o);
  }
}
