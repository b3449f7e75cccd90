/*
 * Drives the order confirmation screen. It groups the cart items passed in extras by supplier,
 * asks the server to confirm them, shows the returned address, total and groups, and then submits
 * the order. onCreate must run first because loadOrder and submitOrder read the groups it builds.
 * submitOrder also needs an address, which comes from a finished load or an address-selection
 * result. The server responses come back on the main thread through one-method action classes that
 * call the package-private handlers here.
 */
package com.garvinex.zuiworld.features.order.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.TotalHolder;
import com.garvinex.zuiworld.exception.ApiResultException;
import com.garvinex.zuiworld.features.mine.address.Address;
import com.garvinex.zuiworld.features.mine.shoppingcart.model.CartItem;
import com.garvinex.zuiworld.features.order.model.Order;
import com.garvinex.zuiworld.features.order.model.OrderSku;
import com.garvinex.zuiworld.features.order.model.SupplierOrder;
import com.garvinex.zuiworld.features.order.view.contract.OrderSubmitView;
import com.garvinex.zuiworld.features.product.model.Supplier;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderFormPresenter extends BasePresenter<OrderSubmitView> {
  private List<CartItem> cartItems;
  /**
   * Starts empty, is filled from the cart in onCreate, and is later replaced by the groups the
   * server returns.
   */
  private List<SupplierOrder> shopGroups = new ArrayList<>();
  private Address address;
  private double totalCost;
  /**
   * Only ever set to true, so once a foreign supplier is seen it stays true across later reloads.
   */
  private boolean hasPrivilegeItem = false;
  private Order orderModel;
  /**
   * -1 means this is not a group-buying order and selects the plain confirm request in loadOrder.
   */
  private int groupBuyingId;
  /**
   * Set once a confirm response has been applied; onActivityResult checks it before showing
   * content.
   */
  private boolean loaded = false;

  public OrderFormPresenter(Context context) {
    super(context);
  }

  /**
   * Linear search that returns the first group with this supplier id, or null when no group has it
   * yet.
   */
  private SupplierOrder findShopGroup(int supplierId) {
    SupplierOrder group = null;
    for (int i = 0; i < shopGroups.size(); i++) {
      if (shopGroups.get(i).getSupplierId() == supplierId) {
        group = shopGroups.get(i);
        break;
      }
    }

    return group;
  }

  private void setOrder(Order order) {
    this.orderModel = order;
  }

  void showReloadError(Throwable throwable) {
    throwable.printStackTrace();
    getView().showLoadInfoError();
  }

  /**
   * Each cart item becomes its own OrderSku, priced from the SKU's current price, inside the group
   * for its supplier. Groups keep the order in which suppliers first appear: items from suppliers
   * 7, 9 and 7 give group 7 with two SKUs and then group 9 with one.
   */
  private void groupCartItems(List<CartItem> items) {
    for (int i = 0; i < items.size(); i++) {
      CartItem item = items.get(i);
      Supplier supplier = item.getSupplier();
      SupplierOrder group = findShopGroup(supplier.getSupplierId());
      if (group != null) {
        OrderSku sku = new OrderSku();
        sku.setSku(item.getSku());
        sku.setSkuCount(item.getCount());
        sku.setSkuPrice(item.getSku().getPrice());
        group.getSkus().add(sku);
      } else {
        SupplierOrder newGroup = new SupplierOrder();
        newGroup.setSupplierId(supplier.getSupplierId());

        OrderSku sku = new OrderSku();
        sku.setSku(item.getSku());
        sku.setSkuCount(item.getCount());
        sku.setSkuPrice(item.getSku().getPrice());
        newGroup.getSkus().add(sku);
        shopGroups.add(newGroup);
      }
    }
  }

  void showLoadError(Throwable throwable) {
    throwable.printStackTrace();
    getView().showLoadInfoError();
  }

  /**
   * Overwrites the address, total and groups with the server's view. optDouble gives NaN if
   * "all_coast" is missing, and the loop sets the privilege flag if any returned supplier is
   * foreign.
   */
  void applyReloadedData(JSONObject data) {
    this.address = Address.fromJson(data.optJSONObject("default_address"));
    this.totalCost = data.optDouble("all_coast");
    shopGroups.clear();
    shopGroups.addAll(SupplierOrder.fromJson(data.optJSONArray("shop_data")));
    getView().showContent();
    for (int i = 0; i < shopGroups.size(); i++) {
      if (!hasPrivilegeItem && shopGroups.get(i).getSupplier().isForeign()) {
        hasPrivilegeItem = true;
      }
    }

    loaded = true;
  }

  /**
   * Same steps as applyReloadedData; the two differ only in which confirm request in loadOrder
   * calls them.
   */
  void applyLoadedData(JSONObject data) {
    this.address = Address.fromJson(data.optJSONObject("default_address"));
    this.totalCost = data.optDouble("all_coast");
    shopGroups.clear();
    shopGroups.addAll(SupplierOrder.fromJson(data.optJSONArray("shop_data")));
    getView().showContent();
    for (int i = 0; i < shopGroups.size(); i++) {
      if (!hasPrivilegeItem && shopGroups.get(i).getSupplier().isForeign()) {
        hasPrivilegeItem = true;
      }
    }

    loaded = true;
  }

  /**
   * The order is stored and handed to an attached view for payment. The TotalHolder event carrying
   * the SKU count is posted even when no view is attached.
   */
  final void onSubmitSuccess(JSONObject data) {
    Order order = Order.fromJson(data);
    order.setChecked(false);
    setOrder(order);

    if (isViewAttached()) {
      getView().payOrder(order);
    }
    BusHelper.post(new TotalHolder(order.getSkuCount()));
  }

  /**
   * Server-side failures show the status message from the API result, other failures show a
   * generic network error, and nothing is shown when the view is detached.
   */
  void handleSubmitError(Throwable throwable) {
    if (isViewAttached()) {
      if (throwable instanceof ApiResultException) {
        ApiResultException exception = (ApiResultException) throwable;
        getView().showToast(exception.getError().getStatus().getMessage());
      } else {
        getView().showNetworkError();
      }
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored for every request code.
    if (resultCode != Activity.RESULT_OK) return;
    switch (requestCode) {
      // address selection
      case 1:
        // A returned address replaces the current one without asking the server again. With no
        // data, the whole confirmation is reloaded instead.
        if (data != null) {
          this.address = data.getParcelableExtra("extra_model");
          getView().showAddress(address);
          // Content is shown only after a confirm response has arrived, so the screen does not
          // show groups the server has not yet confirmed.
          if (loaded) getView().showContent();
        } else {
          loadOrder();
        }
        break;
    }
  }

  @Override public void onCreate(Bundle extras, Bundle savedInstanceState) {
    this.groupBuyingId = -1;

    // extras must not be null, and this list is grouped only once.
    cartItems = extras.getParcelableArrayList("extra_models");
    groupBuyingId = extras.getInt("extra_group_buying_id", -1);
    // shopGroups is not cleared first, so the grouping is right only when onCreate runs once per
    // presenter.
    groupCartItems(cartItems);

    Log.d("OrderFormPresenter",
        "onCreate() called with: extras = [" + extras + "], savedInstanceState = ["
            + savedInstanceState
            + "]");
  }

  /**
   * The total sent is the one from the last confirm response, and getAddress must be non-null
   * here, from a load or an address selection.
   */
  public void submitOrder(String remark) {
    String shopData = SupplierOrder.toGsonString(shopGroups);
    Log.e("OrderFormPresenter", "submitOrderForm: shopData = " + shopData);
    addSubscription(ApiClient.getApiInstance().addOrder(getAddress().getUserId(), remark, getTotalCost(), shopData)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(SubmitSuccessAction.create(this), SubmitErrorAction.create(this)));
  }

  public void loadOrder() {
    // A group-buying id sends booking JSON and routes the results to the Load* actions. Otherwise
    // plain JSON goes to the Reload* actions, and both paths apply the response the same way.
    if (groupBuyingId != -1) {
      addSubscription(ApiClient.getApiInstance()
          .confirmOrderInfo(SupplierOrder.toJsonWithBooking(shopGroups, groupBuyingId))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(LoadSuccessAction.create(this), LoadErrorAction.create(this)));
    } else {
      addSubscription(ApiClient.getApiInstance()
          .confirmOrderInfo(SupplierOrder.toJson(shopGroups))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(ReloadSuccessAction.create(this), ReloadErrorAction.create(this)));
    }
  }

  public List<CartItem> getCartItems() {
    return cartItems;
  }

  public List<SupplierOrder> getShopGroups() {
    return shopGroups;
  }

  public double getTotalCost() {
    return totalCost;
  }

  public boolean hasPrivilegeItem() {
    return hasPrivilegeItem;
  }

  public Address getAddress() {
    return address;
  }
}
