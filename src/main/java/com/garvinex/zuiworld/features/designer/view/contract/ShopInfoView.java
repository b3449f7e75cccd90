/*
 * A view contract through which a presenter hands a loaded ShopInfo to the screen.
 */
package com.garvinex.zuiworld.features.designer.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.designer.model.ShopInfo;

public interface ShopInfoView extends BaseView {
    void showShopInfo(ShopInfo model);

}
