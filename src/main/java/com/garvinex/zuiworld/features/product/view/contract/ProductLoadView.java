package com.garvinex.zuiworld.features.product.view.contract;

import android.os.Bundle;
import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.product.model.ProductModel;

/**
 * showProduct and setLoading match ProductDetailView's signatures, so one class can implement both
 * contracts.
 */
public interface ProductLoadView extends BaseView{

    void openLogin(Bundle extras);

    void showProduct(ProductModel product);
    void setLoading(boolean loading);
    void addProduct(ProductModel product);
}
