/*
 * Keeps the shopping cart's item list and drives a ShoppingCartView from it: loadCart fetches the
 * cart through ApiClient on an IO thread, and bindCart swaps the items in on the main thread.
 * Selections arrive as SparseArrays keyed by item position and become totals, id strings or item
 * lists. Changing a row's sku runs setPosition, then the returned Sku in onActivityResult, then
 * mergeDuplicateItems, which folds duplicates and drops leftovers. Bus registration lasts from
 * onCreate to onDestroy, so submitted-order events can reload the cart.
 */
package com.garvinex.zuiworld.features.mine.shoppingcart.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.TotalHolder;
import com.garvinex.zuiworld.common.model.ValueGetterHolder;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.NumberFormatUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.mine.shoppingcart.model.CartItem;
import com.garvinex.zuiworld.features.mine.shoppingcart.model.ShoppingCart;
import com.garvinex.zuiworld.features.mine.shoppingcart.view.contract.ShoppingCartView;
import com.garvinex.zuiworld.features.product.model.Sku;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCartView> {

    /**
     * Last cart delivered by bindCart, stored even when no view is attached.
     */
    private ShoppingCart cart;
    private Sku editingSku;
    /**
     * Index into items of the row whose sku is being changed; -1 means none, and removeItem shifts
     * it down when an earlier row goes so it keeps naming the same item.
     */
    private int position = -1;
    /**
     * Positions whose sku was replaced since the last merge, each recorded once; cleared by
     * mergeDuplicateItems and bindCart.
     */
    private List<Integer> changedPositions = new ArrayList<>();
    private boolean skuChanged;
    /**
     * The list the view shows; getItems returns this same instance, so rows are changed in place.
     */
    private List<CartItem> items = new ArrayList<>();

    public ShoppingCartPresenter(Context appContext) {
        super(appContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1 brings a replacement Sku under extra_model; setPosition must have
                // run first, since items.get(-1) throws IndexOutOfBoundsException.
                case 1:
                    EventUtils.logEvent("click_shopping_cart_change_sku");
                    skuChanged = true;
                    editingSku = data.getParcelableExtra("extra_model");
                    // The new sku takes over the Product of the sku it replaces.
                    editingSku.setProduct(items.get(position).getSku().getProduct());
                    items.get(position).setSku(editingSku);
                    if (!changedPositions.contains(position))
                        changedPositions.add(position);
                    getView().onDataChanged(AdapterDataObserver.ChangeType.ItemChanged, position, -1);
                    getView().showEmptyView(items.size() == 0);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedState, Bundle persistentState) {
        BusHelper.register(this);
    }

    public void mergeDuplicateItems() {
        if (skuChanged) {
            for (int i = 0; i < items.size(); i++) {
                for (int j = 0; j < changedPositions.size(); j++) {
                    // Row i absorbs a changed row with the same sku id unless i is itself an
                    // unselected changed row; e.g. row 0 sku A count 2 and changed row 3 sku A
                    // count 1 leave row 0 at 3 and row 3 deselected.
                    if (items.get(i).getSku().getSkuId() == items.get(changedPositions.get(j)).getSku().getSkuId() && i != changedPositions.get(j)
                            && (items.get(i).isSelected() || !changedPositions.contains(i)))
                    {
                        CartItem cartItem = items.get(i);
                        int count = items.get(i).getCount();
                        cartItem.setCount(count + items.get(changedPositions.get(j)).getCount());
                        items.get(changedPositions.get(j)).setSelected(false);
                    }
                }
            }

            // ascending order, each position is offset by the number of entries handled before it
            Collections.sort(changedPositions);
            // With changed positions [2,5], pass 0 removes index 2, so original row 5 now sits at
            // 5 - 1 = 4.
            for (int i = 0; i < changedPositions.size(); i++) {
                // Any changed row unselected at this point is removed, whether the merge above or
                // the user cleared it.
                if (!items.get(changedPositions.get(i) - i).isSelected()) // remove unselected item ONLY
                    removeItem(changedPositions.get(i) - i);
            }

            changedPositions.clear();
            skuChanged = false;
        }
    }

    public String buildSkuIds(SparseArray itemsList) {
        StringBuilder stringBuilder = new StringBuilder();
        // Keys are positions in items, and product ids are joined, not sku ids: keys 0 and 2 with
        // products 7 and 9 give "[7,9]"; an empty array makes substring(0, -1) throw.
        for (int i = 0; i < itemsList.size(); i++)
            stringBuilder.append(items.get(itemsList.keyAt(i)).getSku().getProduct().getId() + ",");
        return "[" + stringBuilder.substring(0, stringBuilder.length() - 1) + "]";
    }

    /**
     * The response is parsed on the IO thread, and only binding runs on the main thread; any
     * failure, parsing included, goes to onLoadError.
     */
    public void loadCart() {
        addSubscription(
                ApiClient.getApiInstance().getShoppingCart((long) SettingsPrefs.getUserInfo().getUid())
                        .subscribeOn(Schedulers.io())
                        .map(ShoppingCartPresenter::parseCart)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::bindCart, this::onLoadError, ShoppingCartPresenter::onRequestDone)
        );
    }

    public void addToCollection(String data) {
        // Null or empty data sends no request, and request errors are dropped.
        if (!TextUtils.isEmpty(data))
            addSubscription(
                    ApiClient.getApiInstance().markProductsBatch(data)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onAddedToCollection, ShoppingCartPresenter::ignoreUpdateError, ShoppingCartPresenter::onDone)
            );
    }

    public void deleteSkus(String data) {
        addSubscription(
                ApiClient.getApiInstance().editShoppingCart(SettingsPrefs.getUserInfo().getUid(), data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDeleteSuccess, ShoppingCartPresenter::ignoreDeleteError, ShoppingCartPresenter::onRefreshDone)
        );
    }

    private void onAddedToCollection(JSONObject json) {
        if (isViewAttached()) {
            getView().onMovedToCollection();
            getView().showEmptyView(items.size() == 0);
        }
    }

    private static void ignoreUpdateError(Throwable throwable) {}

    /**
     * Posts the current items.size() without changing items.
     */
    private void onDeleteSuccess(JSONObject json) {
        if (isViewAttached()) {
            BusHelper.post(new ValueGetterHolder(items.size()));
            getView().showEmptyView(items.size() == 0);
        }
    }

    private static void ignoreDeleteError(Throwable throwable) {}

    static void onDone() {}
    static void onRequestDone() {}
    static void onRefreshDone() {}

    private static ShoppingCart parseCart(JSONObject response) {
        // optJSONObject gives null for a missing key, so fromJson throws and the error reaches
        // onLoadError.
        return ShoppingCart.fromJson(response.optJSONObject("shopping_cart"));
    }

    private void onLoadError(Throwable throwable) {
        if (isViewAttached())
            getView().showNetworkError();
    }

    private void bindCart(ShoppingCart cart) {
        this.cart = cart;
        // Items are replaced only while a view is attached; old changed positions are cleared
        // because they would index the previous list.
        if (isViewAttached()) {
            items.clear();
            changedPositions.clear();
            items.addAll(cart.getSkus());
            getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
            getView().showEmptyView(items.size() == 0);
            getView().onCartLoaded(this.cart);
        }
    }

    public List<CartItem> getItems() {
        return items;
    }

    /**
     * Does nothing without an attached view.
     */
    public void removeItem(int position) {
        if (isViewAttached()) {
            if (this.position != -1 && this.position > position)
                this.position--;
            items.remove(items.get(position));
            getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRemoved, position, items.size());
            getView().showEmptyView(items.size() == 0);
        }
    }

    public String getTotalPrice(SparseArray cartItemSparseArray) {
        double totalPrice = 0;
        // Values are CartItems: count 2 at 9.5 plus count 1 at 3 sums to 22.0 before formatting.
        for (int i = 0; i < cartItemSparseArray.size(); i++)
            totalPrice += ((CartItem) cartItemSparseArray.valueAt(i)).getCount() * ((CartItem) cartItemSparseArray.valueAt(i)).getSku().getPrice();
        return NumberFormatUtils.formatGroupedNumber(totalPrice);
    }


    @Override
    public void onDestroy() {
        BusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void hasSubmitOrderEvent(TotalHolder holder) {
        loadCart();
        BusHelper.post(new ValueGetterHolder(items.size() - holder.total));
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Keys are positions in items, and the result keeps the array's key order.
     */
    public ArrayList<CartItem> getSelectedItems(SparseArray selectionArray) {
        ArrayList<CartItem> selectedItems = new ArrayList<>();
        for (int i = 0; i < selectionArray.size(); i++)
            selectedItems.add(items.get(selectionArray.keyAt(i)));
        return selectedItems;
    }
}
