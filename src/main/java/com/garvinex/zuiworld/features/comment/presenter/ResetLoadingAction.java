package com.garvinex.zuiworld.features.comment.presenter;

import rx.functions.Action0;

/**
 * Completion callback for CommentPresenter page loads; it clears the loading flag through
 * resetLoading, so the next refresh or next-page request is no longer blocked.
 */
final class ResetLoadingAction implements Action0 {
  private final CommentPresenter presenter;

  private ResetLoadingAction(CommentPresenter commentPresenter) {
    presenter = commentPresenter;
  }

  public static Action0 create(CommentPresenter commentPresenter) {
    return new ResetLoadingAction(commentPresenter);
  }

  @Override
  public void call() {
    presenter.resetLoading();
  }
}
