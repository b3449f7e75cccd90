/*
 * A stateless RxJava error callback, shared through one eagerly created instance, that casts the
 * delivered object to Throwable and passes it to BuyPresenter.logBuyError, which prints the stack
 * trace.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

final class BuyErrorAction implements Action1 {
    private static final BuyErrorAction instance = new BuyErrorAction();

    private BuyErrorAction() {
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        BuyPresenter.logBuyError((Throwable) o);
    }
}
