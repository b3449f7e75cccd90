package com.garvinex.zuiworld.features.order.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.order.model.Order;

/**
 * Contract for acting on a single order: status, price, payment dialog, cancellation and receipt
 * confirmation.
 */
public interface OrderActionView extends BaseView {
    void showOrderDetail(Order order);

    void setOrderStatus(String status);

    void showMessage(String message);

    void showPrice(String price);

    void showPayDialog();

    void onCancelOrder();

    void onConfirmReceipt();
}
