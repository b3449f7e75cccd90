/*
 * Forwards a failed logistics request to OrderDetailPresenter.applyError, which stops the spinner,
 * shows the empty view and lets refreshModels start again.
 */
package com.garvinex.zuiworld.features.order.form;

import rx.functions.Action1;

final class RefreshErrorAction implements Action1<Throwable> {
  private final OrderDetailPresenter presenter;

  private RefreshErrorAction(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(OrderDetailPresenter presenter) {
    return new RefreshErrorAction(presenter);
  }

  @Override public void call(Throwable throwable) {
    presenter.applyError(throwable);
  }
}
