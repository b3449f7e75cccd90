/*
 * Forwards a wishlist-add failure to ProductDetailPresenter3.onAddWishFailed with the ProductModel
 * captured at creation. An RxJava error callback receives only the throwable, so the captured
 * product is how the presenter learns which item's request failed.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.garvinex.zuiworld.features.product.model.ProductModel;

import rx.functions.Action1;

final class ErrorWithProductAction implements Action1<Throwable> {
    private final ProductDetailPresenter3 presenter;
    private final ProductModel product;

    private ErrorWithProductAction(ProductDetailPresenter3 presenter, ProductModel product) {
        this.presenter = presenter;
        this.product = product;
    }

    public static Action1<Throwable> create(ProductDetailPresenter3 presenter, ProductModel product) {
        return new ErrorWithProductAction(presenter, product);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onAddWishFailed(product, throwable);
    }
}
