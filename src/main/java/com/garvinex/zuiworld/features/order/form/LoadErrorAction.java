/*
 * Forwards an RxJava error from the group-buying confirm request that OrderFormPresenter.loadOrder
 * makes to showLoadError.
 */
package com.garvinex.zuiworld.features.order.form;

import rx.functions.Action1;

final class LoadErrorAction implements Action1<Throwable> {
  private final OrderFormPresenter presenter;

  private LoadErrorAction(OrderFormPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(OrderFormPresenter presenter) {
    return new LoadErrorAction(presenter);
  }

  @Override public void call(Throwable throwable) {
    presenter.showLoadError(throwable);
  }
}
