package com.garvinex.zuiworld.features.mine.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

/**
 * An AdapterDataObserver that also toggles the network-empty and empty views.
 */
public interface MineToggleView extends AdapterDataObserver {
    void setNetworkEmptyViewVisible(boolean visible);

    void setEmptyViewVisible(boolean visible);

    void setRefreshing(boolean refreshing);

    void onLoadError(Throwable throwable, boolean requestFromServer);
}
