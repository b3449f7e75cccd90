/*
 * Forwards a failed request's throwable to ProductDetailPresenter3.onRequestFailed, so an RxJava
 * subscribe call can take a presenter-bound error callback made through create.
 */
package com.garvinex.zuiworld.features.product.presenter;

import rx.functions.Action1;

final class ErrorAction implements Action1<Throwable> {
    private final ProductDetailPresenter3 presenter;

    private ErrorAction(ProductDetailPresenter3 presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(ProductDetailPresenter3 presenter) {
        return new ErrorAction(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onRequestFailed(throwable);
    }
}
