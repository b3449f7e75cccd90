package com.garvinex.zuiworld.features.mine.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

/**
 * An AdapterDataObserver that also accepts a loading-state toggle.
 */
public interface MineToggleView extends AdapterDataObserver {
    void setLoading(boolean loading);

    void setEmptyViewVisible(boolean visible);

    void setRefreshing(boolean refreshing);

    void onLoadError(Throwable throwable, boolean requestFromServer);
}
