/*
 * The same callbacks for the past-sales list: loading, empty and refreshing toggles, plus errors
 * with a hasData flag.
 */
package com.garvinex.zuiworld.features.discover.sale.view.callback;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

public interface PastSalesView extends AdapterDataObserver {
    void showLoading(boolean show);

    void showEmpty(boolean show);

    void onError(Throwable e, boolean hasData);

    void showRefreshing(boolean refreshing);
}
