/*
 * Loads logistics details for one order and reports progress to an OrderListView. onCreate reads
 * the order from extras. refreshModels then requests logistics by order number on the IO
 * scheduler, parses the response there and delivers it on the main thread to applyModel,
 * applyError or resetLoading through small action classes. A loading flag drops refresh calls
 * while a request is in flight, and each of these three callbacks clears it.
 */
package com.garvinex.zuiworld.features.order.form;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.features.message.model.MessageModel;
import com.garvinex.zuiworld.features.order.model.Order;
import com.garvinex.zuiworld.features.order.view.contract.OrderListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailPresenter extends BasePresenter<OrderListView> {
  private Order orderModel;
  private MessageModel messageModel;
  private boolean loading = false;

  public OrderDetailPresenter(Context context) {
    super(context);
  }

  void applyModel(MessageModel model) {
    Log.e("LogisticsDetailActivity", "refreshModels: ");
    messageModel = model;
    loading = false;
    if (isViewAttached()) {
      getView().setRefreshing(false);
      getView().setEmptyViewVisible(false);
      getView().showLogistics();
    }
  }

  void applyError(Throwable error) {
    loading = false;
    if (isViewAttached()) {
      getView().setRefreshing(false);
      // A failed load shows the empty view, while a successful load hides it.
      getView().setEmptyViewVisible(true);
    }
  }

  final void resetLoading() {
    loading = false;
  }

  @Override public void onCreate(Bundle extras, Bundle savedInstanceState) {
    // With null extras orderModel stays null, so refreshModels needs an order supplied here.
    if (extras != null) {
      orderModel = extras.getParcelable("extra_model");
    }
  }

  public void refreshModels() {
    if (!loading) {
      Log.e("LogisticsDetailActivity", "refreshModels: ");
      // Set before subscribing so that a second call made during the request returns at once.
      loading = true;
      if (isViewAttached()) {
        getView().setRefreshing(true);
      }
      addSubscription(ApiClient.getApiInstance().getOrderLogistics(orderModel.getOrderNo())
          .subscribeOn(Schedulers.io())
          .map(MessageModelParseFunc.getInstance())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              RefreshModelsAction.create(this),
              RefreshErrorAction.create(this),
              RefreshCompleteAction.create(this)));
    }
  }

  public MessageModel getMessageModel() {
    return messageModel;
  }
}
