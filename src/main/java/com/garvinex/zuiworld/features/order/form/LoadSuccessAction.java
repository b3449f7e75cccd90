/*
 * Forwards each JSONObject from the group-buying confirm request in OrderFormPresenter.loadOrder
 * to applyLoadedData, and holds the presenter for as long as the subscription lives.
 */
package com.garvinex.zuiworld.features.order.form;

import org.json.JSONObject;

import rx.functions.Action1;

final class LoadSuccessAction implements Action1<JSONObject> {
  private final OrderFormPresenter presenter;

  private LoadSuccessAction(OrderFormPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<JSONObject> create(OrderFormPresenter presenter) {
    return new LoadSuccessAction(presenter);
  }

  @Override public void call(JSONObject data) {
    presenter.applyLoadedData(data);
  }
}
