/*
 * View with a single callback that receives an Order to show as a selection.
 */
package com.garvinex.zuiworld.features.order.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.order.model.Order;

public interface OrderSelectView extends BaseView {
    void showOrderSelection(Order order);
}
