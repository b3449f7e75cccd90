package com.garvinex.zuiworld.features.product.view.contract;

import android.os.Bundle;
import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.product.model.ProductModel;

/**
 * Extends BaseView with state restore, tab selection, product and designer display, and loading,
 * empty, error and retry callbacks.
 */
public interface ProductDetailView extends BaseView{

    void openLogin(Bundle extras);
    void selectTab(int position);
    void showProduct(ProductModel product);
    void showDesigner(Designer designer);
    void setLoading(boolean loading);

    void showEmpty();

    void retry();

    void hideLoading();

    void showError();
}
