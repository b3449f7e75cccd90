/*
 * A single Func1 instance turns a comment-page JSON response into a list of Comment by delegating
 * to CommentPresenter.parseComments; it keeps no state, so one instance serves every chain.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import org.json.JSONObject;

import rx.functions.Func1;

final class CommentListMapper implements Func1 {
  private static final Func1 INSTANCE = new CommentListMapper();

  private CommentListMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o) {
    return CommentPresenter.parseComments((JSONObject) o);
  }
}
