/*
 * Success callback for one page request. It keeps the requested page number and passes it, with
 * the parsed list, to CommentPresenter.onPageLoaded, so page 1 replaces the comments and later
 * pages are appended.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import java.util.List;

import rx.functions.Action1;

final class PageResultConsumer implements Action1 {
  private final int page;
  private final CommentPresenter presenter;

  private PageResultConsumer(CommentPresenter commentPresenter, int page) {
    presenter = commentPresenter;
    this.page = page;
  }

  public static Action1 create(CommentPresenter commentPresenter, int page) {
    return new PageResultConsumer(commentPresenter, page);
  }

  @Override
  public void call(Object o) {
    presenter.onPageLoaded(page, (List) o);
  }
}
