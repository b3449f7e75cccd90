package com.garvinex.zuiworld.features.discover.sale.view.callback;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

/**
 * Callback for the past-sales list. showLoading toggles its loading state.
 */
public interface PastSalesView extends AdapterDataObserver {
    void showLoading(boolean show);
}
