/*
 * Callback that takes no value. It keeps a ProductsPresenter and calls its resetLoading, so the
 * presenter's loading state is cleared when the callback fires.
 */
package com.garvinex.zuiworld.features.designer.loader;

import com.dodola.rocoo.Hack;

import rx.functions.Action0;

final class LoadMoreAction implements Action0 {
    private final ProductsPresenter presenter;

    private LoadMoreAction(ProductsPresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action0 create(ProductsPresenter delegate) {
        return new LoadMoreAction(delegate);
    }

    @Override
    public void call() {
        // Takes no argument, so it fits a stream callback that receives no value.
        presenter.resetLoading();
    }
}
