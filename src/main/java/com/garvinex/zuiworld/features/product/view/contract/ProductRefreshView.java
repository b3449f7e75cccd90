package com.garvinex.zuiworld.features.product.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;

/**
 * Adds only finishPage() to BaseView, apart from the other product contracts.
 */
public interface ProductRefreshView extends BaseView  {
    void finishPage();
}
