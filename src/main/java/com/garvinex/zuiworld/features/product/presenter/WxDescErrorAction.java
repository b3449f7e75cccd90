/*
 * A shared error callback for the request made by BuyPresenter.loadWxDescription. It casts the
 * delivered object to Throwable and passes it to BuyPresenter.logError, which prints the stack
 * trace.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

final class WxDescErrorAction implements Action1 {
    private static final WxDescErrorAction instance = new WxDescErrorAction();

    private WxDescErrorAction() {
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
        BuyPresenter.logError((Throwable) o);
    }
}
