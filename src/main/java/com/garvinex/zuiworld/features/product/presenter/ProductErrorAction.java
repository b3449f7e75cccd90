/*
 * An error callback that keeps a ProductDetailPresenter and the ProductModel a request concerned.
 * On failure it passes both, with the Throwable, to the presenter's onUnlikeFailed, so the
 * presenter knows which model's operation failed.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import rx.functions.Action1;

final class ProductErrorAction implements Action1<Throwable> {
    private final ProductDetailPresenter owner;
    private final ProductModel model;

    private ProductErrorAction(ProductDetailPresenter owner, ProductModel model) {
        this.owner = owner;
        this.model = model;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1<Throwable> create(ProductDetailPresenter owner, ProductModel model) {
        return new ProductErrorAction(owner, model);
    }

    @Override
    public void call(Throwable throwable) {
        owner.onUnlikeFailed(model, throwable);
    }
}
