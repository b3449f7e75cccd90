/*
 * Clears OrderDetailPresenter's loading flag through resetLoading when the logistics stream
 * completes, so refreshModels can start a new request.
 */
package com.garvinex.zuiworld.features.order.form;

import rx.functions.Action0;

final class RefreshCompleteAction implements Action0 {
  private final OrderDetailPresenter presenter;

  private RefreshCompleteAction(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(OrderDetailPresenter presenter) {
    return new RefreshCompleteAction(presenter);
  }

  @Override public void call() {
    presenter.resetLoading();
  }
}
