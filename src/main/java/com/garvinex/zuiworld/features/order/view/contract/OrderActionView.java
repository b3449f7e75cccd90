package com.garvinex.zuiworld.features.order.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.order.model.Order;

/**
 * Contract for acting on a single order: its detail, messages, load and cancel errors, receipt
 * confirmation, cancellation and network errors.
 */
public interface OrderActionView extends BaseView {
    void showOrderDetail(Order order);

    void showLoadError(String message);

    void showMessage(String message);

    void showCancelError(String message);

    void onReceiptConfirmed();

    void onCancelOrder();

    void showNetworkError();
}
