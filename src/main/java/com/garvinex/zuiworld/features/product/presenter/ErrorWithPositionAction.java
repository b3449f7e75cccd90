/*
 * Forwards an add-to-cart failure to ProductDetailPresenter3.onAddShopCartFailed along with the
 * list position captured at creation. The RxJava error callback receives only the throwable, so
 * the position tells the presenter which item's request failed.
 */
package com.garvinex.zuiworld.features.product.presenter;

import rx.functions.Action1;

final class ErrorWithPositionAction implements Action1<Throwable> {
    private final ProductDetailPresenter3 presenter;
    private final int position;

    private ErrorWithPositionAction(ProductDetailPresenter3 presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    public static Action1<Throwable> create(ProductDetailPresenter3 presenter, int position) {
        return new ErrorWithPositionAction(presenter, position);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onAddShopCartFailed(position, throwable);
    }
}
