package com.garvinex.zuiworld.features.order.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;

/**
 * Contract for the order list screen, with separate pull-to-refresh and load-more indicator
 * states.
 */
public interface OrderListView extends BaseView {
    void setRefreshing(boolean isRefreshing);

    void setLoadingMore(boolean isLoadingMore);

    void onRefresh();
}
