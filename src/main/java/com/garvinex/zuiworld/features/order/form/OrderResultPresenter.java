/*
 * Holds the order, result code and source string that reach the order result screen through
 * extras, and shows the order on the attached view whenever it is set.
 */
package com.garvinex.zuiworld.features.order.form;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.features.order.model.Order;
import com.garvinex.zuiworld.features.order.view.contract.OrderSelectView;

public class OrderResultPresenter extends BasePresenter<OrderSelectView> {
  private Order orderModel;
  private String source;
  private int orderResult;

  public OrderResultPresenter(Context context) {
    super(context);
  }

  /**
   * Unlike setOrder, this stores the value without updating the view.
   */
  public void setOrderResult(int orderResult) {
    this.orderResult = orderResult;
  }

  @Override public void onCreate(Bundle extras, Bundle savedInstanceState) {
    // setOrder calls getView() without checking, so the view must be attached before onCreate
    // runs.
    setOrder(extras.<Order>getParcelable("extra_model"));
    setOrderResult(extras.getInt("extra_order_result"));
    this.source = extras.getString("extra_order_intent_from");
  }

  public void setOrder(Order orderModel) {
    this.orderModel = orderModel;
    getView().showOrderSelection(orderModel);
  }

  public Order getOrder() {
    return orderModel;
  }

  public int getOrderResult() {
    return orderResult;
  }

  public String getSource() {
    return source;
  }

  /**
   * Needs a non-null order with a non-null order number, so it is valid only after onCreate.
   */
  public boolean isWeChatPay() {
    // decided by the "MM" prefix of the order number
    return orderModel.getOrderNo().startsWith("MM");
  }
}
