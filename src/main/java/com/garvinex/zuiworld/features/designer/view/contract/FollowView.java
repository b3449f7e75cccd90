/*
 * Adds no methods of its own beyond AdapterDataObserver.
 */
package com.garvinex.zuiworld.features.designer.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

public interface FollowView extends AdapterDataObserver {
}
