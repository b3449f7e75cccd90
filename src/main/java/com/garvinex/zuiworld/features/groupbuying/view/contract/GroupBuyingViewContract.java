package com.garvinex.zuiworld.features.groupbuying.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

/**
 * Declares no members, so implementers need only what AdapterDataObserver requires.
 */
public interface GroupBuyingViewContract extends AdapterDataObserver {
}
