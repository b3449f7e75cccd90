/*
 * Shared no-argument action whose call only invokes UserPresenter.onUserUpdated. getInstance
 * returns the single instance, so it can be passed wherever an Action0 callback is expected.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action0;

final class ProductsRefreshAction implements Action0 {
    private static final ProductsRefreshAction INSTANCE = new ProductsRefreshAction();

    private ProductsRefreshAction() {
        // Never runs; only keeps a reference to Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call() {
        UserPresenter.onUserUpdated();
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }
}
