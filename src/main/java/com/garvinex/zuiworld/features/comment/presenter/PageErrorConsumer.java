/*
 * Error callback for one page request. It keeps the page number it was created with and passes it,
 * with the Throwable, to CommentPresenter.handleLoadError, which uses it to tell a failed first
 * page from a later one.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import rx.functions.Action1;

final class PageErrorConsumer implements Action1 {
  private final int page;
  private final CommentPresenter presenter;

  private PageErrorConsumer(CommentPresenter commentPresenter, int page) {
    presenter = commentPresenter;
    this.page = page;
  }

  public static Action1 create(CommentPresenter commentPresenter, int page) {
    return new PageErrorConsumer(commentPresenter, page);
  }

  @Override
  public void call(Object o) {
    presenter.handleLoadError(page, (Throwable) o);
  }
}
