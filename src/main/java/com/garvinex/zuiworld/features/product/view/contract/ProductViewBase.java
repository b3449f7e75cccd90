package com.garvinex.zuiworld.features.product.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.view.BaseView;

/**
 * A paged product list: told of list changes, load errors, the refresh spinner and the empty view.
 */
public interface ProductViewBase extends BaseView, AdapterDataObserver {
    void onLoadError(Throwable error, boolean loadMore);

    void setRefreshing(boolean refreshing);

    void showEmptyView(boolean show);
}
