package com.garvinex.zuiworld.features.mine.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

/**
 * A paged list view: the AdapterDataObserver callbacks plus the spinner, the empty state and
 * load errors.
 */
public interface MineBaseView extends AdapterDataObserver {
    void setRefreshing(boolean refreshing);

    void showEmptyView(boolean show);

    void onError(Throwable error, boolean isLoadMore);
}
