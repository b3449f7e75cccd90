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
    void onCartLoaded(ShoppingCart cart);

    /**
     * Shows the network-error view after the cart failed to load.
     */
    void showNetworkError();

    void onMovedToCollection();

    void showEmptyView(boolean isEmpty);

    void setRefreshing(boolean isActive);

    void onLoadFailed(Throwable throwable, boolean isEmpty);


}
