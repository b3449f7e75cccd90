package com.garvinex.zuiworld.features.mine.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

/**
 * A paged list: the AdapterDataObserver callbacks plus load errors, the refresh spinner and the
 * empty view.
 */
public interface MineSimpleView extends AdapterDataObserver {
    void onLoadError(Throwable throwable, boolean requestFromServer);

    void setRefreshing(boolean isRefreshing);

    void setEmptyViewVisible(boolean isVisible);
}
