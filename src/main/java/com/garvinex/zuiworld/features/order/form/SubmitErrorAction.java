/*
 * Forwards a failed order submission from OrderFormPresenter.submitOrder to handleSubmitError,
 * which picks a server message or a generic network error.
 */
package com.garvinex.zuiworld.features.order.form;

import rx.functions.Action1;

final class SubmitErrorAction implements Action1<Throwable> {
  private final OrderFormPresenter presenter;

  private SubmitErrorAction(OrderFormPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(OrderFormPresenter presenter) {
    return new SubmitErrorAction(presenter);
  }

  @Override public void call(Throwable throwable) {
    presenter.handleSubmitError(throwable);
  }
}
