package com.garvinex.zuiworld.features.groupbuying.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

/**
 * AdapterDataObserver plus the refresh, error and empty states of the booking list.
 */
public interface GroupBuyingViewContract extends AdapterDataObserver {

    void onError(Throwable throwable, boolean endOfList);

    void setRefreshing(boolean refreshing);

    void setEmptyViewVisible(boolean isVisible);
}
