/*
 * Callbacks that a sales product list receives: loading, empty and refreshing toggles, and errors
 * with a hasData flag.
 */
package com.garvinex.zuiworld.features.discover.sale.view.callback;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

public interface AllCouldBuyView extends AdapterDataObserver {
    void showLoading(boolean toshow);

    void showEmpty(boolean show);

    void onError(Throwable e, boolean hasData);

    void showRefreshing(boolean refreshing);
}
