/*
 * Adapts an RxJava error callback so that a failed like request reaches the detail presenter
 * together with the product it concerns.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.garvinex.zuiworld.features.product.model.ProductModel;

import rx.functions.Action1;

final class LikeFailureAction implements Action1 {
    private final ProductDetailPresenter presenter;
    private final ProductModel product;

    private LikeFailureAction(ProductDetailPresenter presenter, ProductModel product) {
        this.presenter = presenter;
        this.product = product;
    }

    public static Action1 create(ProductDetailPresenter presenter, ProductModel product) {
        return new LikeFailureAction(presenter, product);
    }

    @Override
    public void call(Object error) {
        presenter.onLikeFailed(product, (Throwable) error);
    }
}
