package com.garvinex.zuiworld.features.order.form;

import rx.functions.Action1;

/**
 * Passes RxJava error callbacks on to OrderDetailPresenter2.onCancelError, and keeps the presenter for
 * the subscription's lifetime.
 */
final class ErrorForwardAction implements Action1<Throwable> {
  private final OrderDetailPresenter2 presenter;

  private ErrorForwardAction(OrderDetailPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(OrderDetailPresenter2 presenter) {
    return new ErrorForwardAction(presenter);
  }

  @Override public void call(Throwable error) {
    presenter.onCancelError(error);
  }
}
