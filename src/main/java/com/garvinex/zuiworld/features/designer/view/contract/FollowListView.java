package com.garvinex.zuiworld.features.designer.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

/**
 * Adapter-data view for a follow list that can also be told to scroll to the top.
 */
public interface FollowListView extends AdapterDataObserver {
    void scrollToTop();

    void setRefreshing(boolean refreshing);

    void onError(Throwable ex, boolean isPullRefresh);

    void setEmptyViewVisible(boolean visible);
}
