/*
 * Forwards failures of the plain confirm request, which loadOrder makes when there is no
 * group-buying id, to OrderFormPresenter.showReloadError.
 */
package com.garvinex.zuiworld.features.order.form;

import rx.functions.Action1;

final class ReloadErrorAction implements Action1<Throwable> {
  private final OrderFormPresenter presenter;

  private ReloadErrorAction(OrderFormPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(OrderFormPresenter presenter) {
    return new ReloadErrorAction(presenter);
  }

  @Override public void call(Throwable throwable) {
    presenter.showReloadError(throwable);
  }
}
