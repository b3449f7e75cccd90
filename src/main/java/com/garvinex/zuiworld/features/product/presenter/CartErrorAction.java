/*
 * An error callback for the add-to-cart request. The value kept as cartPosition is the cart count
 * that addToShopCart passes in. On failure it hands that value and the Throwable to
 * ProductDetailPresenter2.showCartError, which posts the negated count.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

final class CartErrorAction implements Action1<Throwable> {
    private final int cartPosition;

    private CartErrorAction(int cartPosition) {
        this.cartPosition = cartPosition;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1<Throwable> create(int cartPosition) {
        return new CartErrorAction(cartPosition);
    }

    @Override
    public void call(Throwable throwable) {
        ProductDetailPresenter2.showCartError(cartPosition, throwable);
    }
}
