package com.garvinex.zuiworld.features.order.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;

/**
 * Contract for the logistics screen: the pull-to-refresh indicator, the empty view and the
 * logistics themselves.
 */
public interface OrderListView extends BaseView {
    void setRefreshing(boolean isRefreshing);

    void setEmptyViewVisible(boolean visible);

    void showLogistics();
}
