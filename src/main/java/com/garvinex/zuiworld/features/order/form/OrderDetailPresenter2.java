/*
 * Drives an order detail screen by reading the order id from the screen arguments and then
 * fetching, confirming or cancelling an order by number through ApiClient. Each request subscribes
 * on the IO scheduler, delivers on the Android main thread and is handed to addSubscription on the
 * base presenter. Results come back through small callback objects that call the package-private
 * on... methods. Those methods update the held Order and serverTime and drive the OrderActionView.
 * The loaded Order is kept so that getOrder and getGroupBuying can serve later reads.
 */
package com.garvinex.zuiworld.features.order.form;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.exception.ApiResultException;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.features.groupbuying.model.GroupBuying;
import com.garvinex.zuiworld.features.order.model.Order;
import com.garvinex.zuiworld.features.order.view.contract.OrderActionView;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailPresenter2 extends BasePresenter<OrderActionView> {

    /**
     * Set in onCreate only when the arguments carry extra_order_id; otherwise it stays null.
     */
    private String orderId;
    private Order order;
    private long serverTime;

    public OrderDetailPresenter2(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // The arguments bundle must be non-null; when the key is absent, orderId keeps its
        // previous value.
        if (arguments.containsKey("extra_order_id")) {
            orderId = arguments.getString("extra_order_id");
        }
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void loadOrder(String orderNo) {
        // On success the parsed order is stored and shown; on failure the view gets either the
        // API's message or a network error.
        Subscription load = ApiClient.getApiInstance().getOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OrderDetailSuccessConsumer.create(this),
                        OrderDetailErrorConsumer.create(this));
        addSubscription(load);
    }

    public void confirmOrder(String orderNo) {
        Subscription confirm = ApiClient.getApiInstance().confirmOrderReceipt(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OrderSuccessAction.create(this),
                        OrderErrorAction.create(this));
        addSubscription(confirm);
    }

    public void cancelOrder(String orderNo) {
        Subscription cancel = ApiClient.getApiInstance().cancelOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OrderResultAction.create(this),
                        ErrorForwardAction.create(this));
        addSubscription(cancel);
    }

    public Order getOrder() {
        return order;
    }

    public GroupBuying getGroupBuying() {
        // Reads from the held order, so it needs setOrder or a successful load first.
        return order.getBooking();
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * When the last order answer arrived; the unpaid and group-buying deadlines are counted from it.
     */
    public long getServerTime() {
        return serverTime;
    }

    private void handleResponse(JSONObject response) {
        // Uses the device clock at the moment the answer is handled.
        serverTime = System.currentTimeMillis();
    }

    void onLoadSuccess(JSONObject response) {
        // The time is stamped before parsing, so serverTime updates even when no view is attached.
        handleResponse(response);
        Order order = Order.fromJson(response);
        // Parsing always happens, but the order is stored and shown only while a view is attached.
        if (isViewAttached()) {
            setOrder(order);
            getView().showOrderDetail(order);
        }
    }

    void onCancelSuccess(JSONObject response) {
        // Marks the held order cancelled locally so later getOrder calls see the cancel; nothing
        // changes without a view.
        if (isViewAttached()) {
            order.setStatus("cancel");
            getView().onCancelOrder();
        }
    }

    void onConfirmSuccess(JSONObject response) {
        if (isViewAttached()) {
            getView().onReceiptConfirmed();
        }
    }

    void onLoadError(Throwable throwable) {
        if (isViewAttached()) {
            // An ApiResultException carries the server's own error text via
            // getError().getMeta().getMessage(); any other failure is shown as a network problem.
            if (throwable instanceof ApiResultException) {
                ApiResultException ex = (ApiResultException) throwable;
                getView().showLoadError(ex.getError().getMeta().getMessage());
            } else {
                getView().showNetworkError();
            }
        }
    }

    void onConfirmError(Throwable throwable) {
        // Same split as onLoadError, but the API message goes to showMessage.
        if (throwable instanceof ApiResultException) {
            ApiResultException ex = (ApiResultException) throwable;
            getView().showMessage(ex.getError().getMeta().getMessage());
        } else {
            getView().showNetworkError();
        }
    }

    void onCancelError(Throwable throwable) {
        // Same split again, with the API message routed to showCancelError.
        if (throwable instanceof ApiResultException) {
            ApiResultException ex = (ApiResultException) throwable;
            getView().showCancelError(ex.getError().getMeta().getMessage());
        } else {
            getView().showNetworkError();
        }
    }
}
