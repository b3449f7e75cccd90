package com.garvinex.zuiworld.features.mine.shoppingcart.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.mine.shoppingcart.model.ShoppingCart;

/**
 * 购物车
 */
public interface ShoppingCartView extends BaseView, AdapterDataObserver {

    /**
     * 设置模型
     *
     * @param cart 购物车
     */
    void setPresenter(ShoppingCart cart);

    /**
     * Shows a loading state; hideLoading is the matching call that clears it.
     */
    void showLoading();

    void hideLoading();

    void showEmptyView(boolean isEmpty);

    void setRefreshing(boolean isActive);

    void onLoadFailed(Throwable throwable, boolean isEmpty);


}
