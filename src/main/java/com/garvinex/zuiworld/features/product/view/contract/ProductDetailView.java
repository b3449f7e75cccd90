package com.garvinex.zuiworld.features.product.view.contract;

import android.os.Bundle;
import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.product.model.ProductModel;

/**
 * Extends BaseView with opening the login, the cart count, the wish state, designer display,
 * loading, the loaded content, the title box refresh, buy-now and the user's avatar.
 */
public interface ProductDetailView extends BaseView{

    void openLogin(Bundle extras);
    void showShoppingCartCount(int count);
    void showWishState(ProductModel product);
    void showDesigner(Designer designer);
    void setLoading(boolean loading);

    void showContent();

    void refreshTitleBox();

    void buyNow();

    void showUserAvatar();
}
