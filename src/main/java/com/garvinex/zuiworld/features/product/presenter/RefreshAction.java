/*
 * An Action0 that keeps a ProductListPresenter and calls its resetLoading when invoked. Because it
 * takes no arguments, it suits no-argument Rx hooks that run when a stream ends.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action0;

final class RefreshAction implements Action0 {
    private final ProductListPresenter presenter;

    private RefreshAction(ProductListPresenter presenter) {
        this.presenter = presenter;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action0 create(ProductListPresenter presenter) {
        return new RefreshAction(presenter);
    }

    @Override
    public void call() {
        presenter.resetLoading();
    }
}
