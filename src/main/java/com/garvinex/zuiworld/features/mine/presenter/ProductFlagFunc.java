/*
 * Shared, stateless stream step that passes a product list through
 * ProductListPresenter.markSelectable. That call marks every item and returns the same list.
 * getInstance always hands out the single instance.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.List;

import rx.functions.Func1;

final class ProductFlagFunc implements Func1 {
    private static final ProductFlagFunc INSTANCE = new ProductFlagFunc();

    private ProductFlagFunc() {
        // Never runs; only keeps a reference to Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Object call(Object o) {
        return ProductListPresenter.markSelectable((List<ProductModel>) o);
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
