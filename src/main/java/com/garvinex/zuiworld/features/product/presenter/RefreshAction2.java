/*
 * Calls onRequestCompleted on the ProductDetailPresenter3 given to create, for use wherever RxJava
 * expects an Action0, such as a subscription's completion callback.
 */
package com.garvinex.zuiworld.features.product.presenter;

import rx.functions.Action0;

final class RefreshAction2 implements Action0 {
    private final ProductDetailPresenter3 presenter;

    private RefreshAction2(ProductDetailPresenter3 presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(ProductDetailPresenter3 presenter) {
        return new RefreshAction2(presenter);
    }

    @Override
    public void call() {
        presenter.onRequestCompleted();
    }
}
