/*
 * An error callback bound to a ProductListPresenter and a position. It casts the delivered object
 * to Throwable and calls the presenter's onLoadError with the position and the error, so the
 * presenter learns which position's load failed.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

final class CartLoadErrorAction implements Action1 {
    private final ProductListPresenter presenter;
    private final int position;

    private CartLoadErrorAction(ProductListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(ProductListPresenter presenter, int position) {
        return new CartLoadErrorAction(presenter, position);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadError(position, (Throwable) o);
    }
}
