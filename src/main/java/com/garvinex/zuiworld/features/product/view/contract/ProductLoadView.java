package com.garvinex.zuiworld.features.product.view.contract;

import android.os.Bundle;
import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.product.model.ProductModel;

/**
 * openLogin and showWishState match ProductDetailView's signatures, so one class can implement
 * both contracts.
 */
public interface ProductLoadView extends BaseView{

    void openLogin(Bundle extras);

    void showProduct(ProductModel product);
    void setDesignerAvatarVisible(boolean visible);
    void showWishState(ProductModel product);
}
