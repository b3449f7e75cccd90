/*
 * View whose only callback passes on an adapter change type with its position and item count.
 */
package com.garvinex.zuiworld.features.order.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.view.BaseView;

public interface OrderItemView extends BaseView {
    void onDataChanged(AdapterDataObserver.ChangeType changeType, int position, int itemCount);
}
