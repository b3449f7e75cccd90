/*
 * Forwards each raw JSON page response in the product-list stream to
 * ProductListPresenter.setHasNext, so the presenter records whether more pages exist before the
 * response is parsed into products.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class HasNextConsumer implements Action1 {
    private final ProductListPresenter presenter;

    private HasNextConsumer(ProductListPresenter presenter) {
        this.presenter = presenter;
        // Never runs; only keeps a reference to Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Object o) {
        // Runs inside doOnNext, so any exception thrown here is delivered to the stream's error
        // callback.
        presenter.setHasNext((JSONObject) o);
    }

    public static Action1 create(ProductListPresenter presenter) {
        return new HasNextConsumer(presenter);
    }
}
