/*
 * Keeps a list of order SKUs for an evaluation screen and marks one as commented when an
 * OrderHolder event arrives on the event bus. The presenter listens only between onCreate, which
 * registers it, and onDestroy, which unregisters it. A matching event updates the list item in
 * place and tells an attached OrderItemView that the item at that position changed.
 */
package com.garvinex.zuiworld.features.order.form;

import android.content.Context;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.OrderHolder;
import com.garvinex.zuiworld.features.order.model.OrderSku;
import com.garvinex.zuiworld.features.order.view.contract.OrderItemView;

import java.util.ArrayList;
import java.util.List;

public class EvaluationPresenter extends BasePresenter<OrderItemView> {
  private List<OrderSku> items = new ArrayList<>();

  public EvaluationPresenter(Context context) {
    super(context);
  }

  @Override public void onCreate(Bundle extras, Bundle savedInstanceState) {
    // Replaces the initial empty list with the list passed in extras under "extra_models", so
    // extras must not be null.
    items = extras.getParcelableArrayList("extra_models");

    // Registering here lets the bus deliver OrderHolder events to the @Subscribe method below.
    BusHelper.register(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    BusHelper.unregister(this);
  }

  public List<OrderSku> getItems() {
    return items;
  }

  @Subscribe public void onEvaluationProductSuccessEvent(OrderHolder orderModel) {
    for (int i = 0; i < items.size(); i++) {
      // The item id is matched against the evaluated item's id. Only the first match is updated,
      // and its remark takes the order number.
      if (items.get(i).getItemId() == orderModel.getOrder().getItemId()) {
        items.get(i).setCommented(true);
        items.get(i).setRemark(orderModel.getOrder().getRemark());
        if (isViewAttached()) {
          // The view is notified only while attached, but the list item is updated either way.
          getView().onDataChanged(AdapterDataObserver.ChangeType.ItemChanged, i, -1);
        }
        break;
      }
    }
  }
}
