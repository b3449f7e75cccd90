/*
 * Forwards the JSONObject from a successful order submission to
 * OrderFormPresenter.onSubmitSuccess, which builds the Order and starts payment.
 */
package com.garvinex.zuiworld.features.order.form;

import org.json.JSONObject;

import rx.functions.Action1;

final class SubmitSuccessAction implements Action1<JSONObject> {
  private final OrderFormPresenter presenter;

  private SubmitSuccessAction(OrderFormPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<JSONObject> create(OrderFormPresenter presenter) {
    return new SubmitSuccessAction(presenter);
  }

  @Override public void call(JSONObject data) {
    presenter.onSubmitSuccess(data);
  }
}
