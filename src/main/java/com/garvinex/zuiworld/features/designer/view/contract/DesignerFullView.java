/*
 * Combines adapter-data updates and BaseView with refresh, error and empty-state hooks. onError's
 * flag tells whether the failure came from a pull-to-refresh.
 */
package com.garvinex.zuiworld.features.designer.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.view.BaseView;

public interface DesignerFullView extends AdapterDataObserver, BaseView {
    void setRefreshing(boolean refreshing);

    void onError(Throwable ex, boolean isPullRefresh);

    void setEmptyViewVisible(boolean visible);

}
