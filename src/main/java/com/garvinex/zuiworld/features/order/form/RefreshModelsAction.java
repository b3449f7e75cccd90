/*
 * Passes each parsed MessageModel from the logistics request to OrderDetailPresenter.applyModel.
 * applyModel stores the model, clears the loading flag and has an attached view show the
 * logistics.
 */
package com.garvinex.zuiworld.features.order.form;

import com.garvinex.zuiworld.features.message.model.MessageModel;

import rx.functions.Action1;

final class RefreshModelsAction implements Action1<MessageModel> {
  private final OrderDetailPresenter presenter;

  private RefreshModelsAction(OrderDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<MessageModel> create(OrderDetailPresenter presenter) {
    return new RefreshModelsAction(presenter);
  }

  @Override public void call(MessageModel messageModel) {
    presenter.applyModel(messageModel);
  }
}
