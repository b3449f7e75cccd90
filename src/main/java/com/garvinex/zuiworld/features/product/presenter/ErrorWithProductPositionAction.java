/*
 * Forwards an unlike failure to ProductDetailPresenter3.onUnlikeFailed with the product and list
 * position captured when create was called. The RxJava error callback receives only the throwable,
 * so each request needs its own instance holding that request's values.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.garvinex.zuiworld.features.product.model.ProductModel;

import rx.functions.Action1;

final class ErrorWithProductPositionAction implements Action1<Throwable> {
    private final ProductDetailPresenter3 presenter;
    private final ProductModel product;
    private final int position;

    private ErrorWithProductPositionAction(ProductDetailPresenter3 presenter, ProductModel product, int position) {
        this.presenter = presenter;
        this.product = product;
        this.position = position;
    }

    public static Action1<Throwable> create(ProductDetailPresenter3 presenter, ProductModel product, int position) {
        return new ErrorWithProductPositionAction(presenter, product, position);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onUnlikeFailed(product, position, throwable);
    }
}
