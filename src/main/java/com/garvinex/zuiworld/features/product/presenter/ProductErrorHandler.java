/*
 * Adapts an RxJava error callback so that a failure reaches
 * ProductDetailPresenter4.revertUnfavoriteOnError along with the product bound at creation.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.garvinex.zuiworld.features.product.model.ProductModel;

import rx.functions.Action1;

final class ProductErrorHandler implements Action1 {
    private final ProductDetailPresenter4 presenter;
    private final ProductModel product;

    private ProductErrorHandler(ProductDetailPresenter4 presenter, ProductModel product) {
        this.presenter = presenter;
        this.product = product;
    }

    public static Action1 create(ProductDetailPresenter4 presenter, ProductModel product) {
        return new ProductErrorHandler(presenter, product);
    }

    @Override
    public void call(Object error) {
        presenter.revertUnfavoriteOnError(product, (Throwable) error);
    }
}
