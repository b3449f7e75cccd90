/*
 * Runs a paged order list in which loadPage fetches pages of 30 orders and the loading flag stops
 * a second request while it is set. Each page response first passes through the has_next reader
 * and the response hook, then is parsed into Order objects on the IO thread. On the main thread it
 * either replaces the list (page 1) or is appended (later pages). Cancel and confirm change an
 * order's status before their request and restore it on error, and a failed delete reinserts the
 * order. Bus events and detail-screen results patch or reload the list.
 */
package com.garvinex.zuiworld.features.order.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver.ChangeType;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.OrderHolder;
import com.garvinex.zuiworld.common.bus.event.PaySuccessEvent;
import com.garvinex.zuiworld.features.order.model.Order;
import com.garvinex.zuiworld.features.order.model.OrderSku;
import com.garvinex.zuiworld.features.order.view.contract.OrderDetailView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListPresenter extends BasePresenter<OrderDetailView> {

    /**
     * Taken from the last page response's has_next field by readHasNext; false before any load.
     */
    private boolean hasNext = false;
    /**
     * Set when loadPage starts a request. It is cleared by the page completion and failure
     * callbacks and also by the cancel and confirm completion callbacks.
     */
    private boolean loading = false;
    /**
     * Number of the last applied page; it is zero until one loads, so a loadNextPage before any
     * load asks for page 1.
     */
    private int currentPage;
    /**
     * Returned as-is by getOrders, so callers share this same list; row positions passed to the
     * view index into it.
     */
    private List<Order> orders = new ArrayList<>();

    public OrderListPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // Registers for the @Subscribe handlers below; onDestroy unregisters.
        BusHelper.register(this);
    }

    public void loadFirstPage() {
        loadPage(1);
    }

    public void loadNextPage() {
        loadPage(currentPage + 1);
    }

    private void loadPage(int page) {
        // Calls made while a load is running are dropped, not queued.
        if (!loading) {
            loading = true;
            // Only a first-page load shows the refresh indicator.
            if (page == 1 && isViewAttached()) {
                getView().setRefreshing(true);
            }
            // Both doOnNext steps read the raw JSONObject on the IO thread before map turns it
            // into a List<Order>. observeOn then delivers the list, the error or the completion on
            // the main thread.
            Subscription subscription = ApiClient.getApiInstance().getOrders(page, 30)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(HasNextConsumer.create(this))
                    .doOnNext(ResponseConsumer.create(this))
                    .map(ParseOrdersFunc.getInstance())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PageLoadedConsumer.create(this, page),
                            PageLoadErrorConsumer.create(this, page),
                            LoadCompleteAction.create(this));
            addSubscription(subscription);
        }
    }

    void onPageLoadFailed(int page, Throwable throwable) {
        // Clearing loading first lets a retry start even when no view is attached.
        loading = false;
        if (isViewAttached()) {
            // The second argument tells the view whether the failed load was the first page.
            getView().onLoadError(throwable, page == 1);
            getView().setRefreshing(false);
        }
    }

    void onOrdersLoaded(int page, List<Order> orders) {
        applyOrders(page, orders);
    }

    private void applyOrders(int page, List<Order> orders) {
        // currentPage advances even for an empty page, so the next loadNextPage asks for the page
        // after it.
        this.currentPage = page;
        // Page 1 replaces everything: a refresh returning 5 orders after 60 were shown leaves 5,
        // reported as a full data-set change.
        if (page == 1) {
            this.orders.clear();
            this.orders.addAll(orders);
            if (isViewAttached()) {
                getView().onDataChanged(ChangeType.DataSetChanged, 0, 0);
                getView().setEmptyViewVisible(this.orders.size() == 0);
                getView().setRefreshing(false);
            }
        } else {
            // The insert starts at the old size: with 30 orders shown and 30 more arriving, the
            // view gets an insert of 30 items at index 30.
            int inserted = this.orders.size();
            this.orders.addAll(orders);
            if (isViewAttached()) {
                getView().onDataChanged(ChangeType.ItemRangeInsert, inserted, orders.size());
                getView().setEmptyViewVisible(this.orders.size() == 0);
                getView().setRefreshing(false);
            }
        }
    }

    final void onConfirmFinished() {
        loading = false;
    }

    /**
     * Puts back the status that confirmOrder replaced and redraws the row at position.
     */
    final void onConfirmError(final Order order, final String oldStatus, final int position, Throwable throwable) {
        if (isViewAttached()) {
            getView().showError(getContext().getString(R.string.order_network_error_tips));
            order.setStatus(oldStatus);
            getView().onDataChanged(ChangeType.ItemChanged, position, -1);
        }
    }

    /**
     * The order comes from the one captured when confirmOrder subscribed, not from the response.
     */
    void onConfirmSuccess(Order order, JSONObject response) {
        if (isViewAttached()) {
            getView().openPayResult(order);
        }
    }


    public boolean hasNext() {
        return hasNext;
    }

    /**
     * Mirrors onConfirmError for cancelOrder, restoring oldStatus on the same Order object and
     * redrawing its row.
     */
    final void onCancelError(final Order order, final String oldStatus, final int position, Throwable throwable) {
        if (isViewAttached()) {
            getView().showError(getContext().getString(R.string.order_network_error_tips));
            order.setStatus(oldStatus);
            getView().onDataChanged(ChangeType.ItemChanged, position, -1);
        }
    }

    final void onCancelSuccess(JSONObject response) {
        if (isViewAttached()) {
            // Success only has the view show its message; the list is not updated here.
            getView().showCancelSuccess();
        }
    }

    final void onDeleteError(int position, Order order, Throwable throwable) {
        if (isViewAttached()) {
            // position must lie within 0..size, or List.add throws IndexOutOfBoundsException.
            orders.add(position, order);
            getView().onDataChanged(ChangeType.ItemInsert, position, -1);
            getView().showError(getContext().getString(R.string.order_network_error_tips));
        }
    }

    final void onDeleteSuccess(JSONObject response) {
        // Only the empty view is refreshed; the list itself is not touched on success.
        getView().setEmptyViewVisible(orders.isEmpty());
    }

    final void onLoadResponse(JSONObject response) {
    }

    final void readHasNext(JSONObject response) {
        // optInt yields 0 when has_next is missing or not numeric, so only a non-zero value means
        // another page exists.
        hasNext = response.optInt("has_next") != 0;
    }

    final void onCancelFinished() {
        loading = false;
    }

    final void onLoadFinished() {
        loading = false;
    }

    static List<Order> parseOrders(JSONObject response) {
        // optJSONArray returns null when orders is absent or not an array; the result goes
        // straight to Order.fromJsonArray.
        return Order.fromJsonArray(response.optJSONArray("orders"));
    }

    public boolean isLoading() {
        return loading;
    }

    public List<Order> getOrders() {
        return orders;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for request code 1 that carries data.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && null != data) {
            Order order = data.getParcelableExtra("extra_model");
            String action = data.getStringExtra("extra_order_action");

            int p = -1;
            Order targetOrder = null;
            if (order != null) {
                // Find the list entry matching the order returned from the detail screen
                for (int i = 0; i < orders.size(); i++) {
                    // Matching is by order number, so the returned object is mapped onto the
                    // list's own instance.
                    if (orders.get(i).getOrderNo().equals(order.getOrderNo())) {
                        p = i;
                        targetOrder = orders.get(i);
                        break;
                    }
                }
                if (p != -1 && targetOrder != null) {
                    // For delete_order, the view is handed the list entry at p; any other action
                    // copies the returned status onto the list entry and redraws that row.
                    if ("delete_order".equals(action) && isViewAttached()) {
                        getView().updateOrderAt(p, targetOrder);
                    } else {
                        targetOrder.setStatus(order.getStatus());
                        if (isViewAttached()) {
                            getView().onDataChanged(ChangeType.ItemChanged, p, -1);
                        }
                    }
                }
            }
        }
    }

    public void cancelOrder(final int position, final Order order) {
        // Captured before the change so CancelErrorConsumer can restore it.
        final String oldStatus = order.getStatus();
        // Show the new status right away; the error handler restores the old one
        order.setStatus("cancel");
        if (isViewAttached()) {
            getView().onDataChanged(ChangeType.ItemChanged, position, -1);
        }
        Subscription subscription = ApiClient.getApiInstance().cancelOrder(order.getOrderNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CancelSuccessConsumer.create(this),
                        CancelErrorConsumer.create(this, order, oldStatus, position),
                        CancelCompleteAction.create(this));
        addSubscription(subscription);
    }

    public void deleteOrder(final Order order, final int position) {
        // No completion action is passed here, and the list is not changed; on failure the order
        // is reinserted at position.
        Subscription subscription = ApiClient.getApiInstance().deleteOrder(order.getOrderNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeleteSuccessConsumer.create(this),
                        DeleteErrorConsumer.create(this, position, order));
        addSubscription(subscription);
    }

    public void confirmOrder(final int position, final Order order) {
        final String oldStatus = order.getStatus();
        // Show the new status right away; the error handler restores the old one
        order.setStatus("confirmed");
        if (isViewAttached()) {
            getView().onDataChanged(ChangeType.ItemChanged, position, -1);
        }
        Subscription subscription = ApiClient.getApiInstance().confirmOrderReceipt(order.getOrderNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConfirmSuccessAction.create(this, order),
                        ConfirmErrorConsumer.create(this, order, oldStatus, position),
                        ConfirmCompleteAction.create(this));
        addSubscription(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
    }

    @Subscribe
    public void onEvaluationProductSuccessEvent(OrderHolder order) {
        // The event's remark is compared with each list order number, and the first match gets its
        // SKU with the same itemId marked commented.
        for (int i = 0; i < orders.size(); ++i) {
            if (orders.get(i).getOrderNo().equals(order.getOrder().getRemark())) {
                for (int j = 0; j < orders.get(i).getOrderSkus().size(); ++j) {
                    if (orders.get(i).getOrderSkus().get(j).getItemId() == order.getOrder().getItemId()) {
                        orders.get(i).getOrderSkus().get(j).setCommented(true);
                        orders.get(i).getOrderSkus().get(j).setComment(order.getOrder().getComment());
                        break;
                    }
                }
                // The row is redrawn once the order matches, even if no SKU did.
                if (isViewAttached()) {
                    getView().onDataChanged(ChangeType.ItemChanged, i, -1);
                }
                break;
            }
        }
    }

    @Subscribe
    public void onPaySucc(PaySuccessEvent event) {
        // A payment reloads from page 1, replacing the list; if a load is already running,
        // loadPage drops this call.
        loadFirstPage();
    }
}
