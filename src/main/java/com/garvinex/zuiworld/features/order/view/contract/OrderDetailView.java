/*
 * Order screen view that is also an AdapterDataObserver. It receives updates for single orders by
 * position, refresh and empty states, errors, load failures and payment results.
 */
package com.garvinex.zuiworld.features.order.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.features.order.model.Order;

public interface OrderDetailView extends AdapterDataObserver {
    // Show order data.
    void openPayResult(Order order);

    void updateOrderAt(int position, Order order);

    void showError(String message);

    void setNetworkEmptyViewVisible(boolean visible);

    void showCancelSuccess();

    void onLoadError(Throwable throwable, boolean reset);

    void setRefreshing(boolean refreshing);

    void setEmptyViewVisible(boolean visible);
}
