/*
 * Forwards each JSONObject from the plain confirm request, made when there is no group-buying id,
 * to OrderFormPresenter.applyReloadedData.
 */
package com.garvinex.zuiworld.features.order.form;

import org.json.JSONObject;

import rx.functions.Action1;

final class ReloadSuccessAction implements Action1<JSONObject> {
  private final OrderFormPresenter presenter;

  private ReloadSuccessAction(OrderFormPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<JSONObject> create(OrderFormPresenter presenter) {
    return new ReloadSuccessAction(presenter);
  }

  @Override public void call(JSONObject data) {
    presenter.applyReloadedData(data);
  }
}
