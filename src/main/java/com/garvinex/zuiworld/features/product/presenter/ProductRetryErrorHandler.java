/*
 * Adapts an RxJava error callback so that a failure, cast from Object to Throwable, reaches
 * ProductDetailPresenter4.revertFavoriteOnError with the product bound when the handler was
 * created.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.garvinex.zuiworld.features.product.model.ProductModel;

import rx.functions.Action1;

final class ProductRetryErrorHandler implements Action1 {
    private final ProductDetailPresenter4 presenter;
    private final ProductModel product;

    private ProductRetryErrorHandler(ProductDetailPresenter4 presenter, ProductModel product) {
        this.presenter = presenter;
        this.product = product;
    }

    /**
     * Returns a new handler on each call, because each one carries its own presenter and product.
     */
    public static Action1 create(ProductDetailPresenter4 presenter, ProductModel product) {
        return new ProductRetryErrorHandler(presenter, product);
    }

    @Override
    public void call(Object error) {
        presenter.revertFavoriteOnError(product, (Throwable) error);
    }
}
