package com.garvinex.zuiworld.features.order.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.mine.address.Address;
import com.garvinex.zuiworld.features.order.model.Order;

/**
 * Contract for the submit screen; showLoadInfoError and showNetworkError are the non-content
 * states alongside showContent.
 */
public interface OrderSubmitView extends BaseView {
    void showAddress(Address address);

    void payOrder(Order order);

    void showToast(String content);

    void showContent();

    void showLoadInfoError();

    void showNetworkError();
}
