package com.garvinex.zuiworld.features.mine.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

/**
 * Adds no methods; only the AdapterDataObserver callbacks apply here.
 */
public interface MineSimpleView extends AdapterDataObserver {
}
