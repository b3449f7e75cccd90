package com.garvinex.zuiworld.features.mine.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

/**
 * An AdapterDataObserver that also accepts a loading-state toggle.
 */
public interface MineToggleView extends AdapterDataObserver {
    void setLoading(boolean loading);
}
