package com.garvinex.zuiworld.features.order.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.mine.address.Address;
import com.garvinex.zuiworld.features.order.model.Order;

/**
 * Contract for the submit screen; showEmpty and showRetry are the non-content states alongside
 * hideLoading.
 */
public interface OrderSubmitView extends BaseView {
    void showAddress(Address address);

    void showOrderInfo(Order order);

    void showToast(String content);

    void hideLoading();

    void showEmpty();

    void showRetry();
}
