/*
 * A success callback holding a ProductListPresenter. Each delivered object is cast to JSONObject
 * and passed whole to the presenter's setHasNext, which receives the full response rather than a
 * parsed flag.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class DetailJsonAction implements Action1 {
    private final ProductListPresenter presenter;

    private DetailJsonAction(ProductListPresenter presenter) {
        this.presenter = presenter;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(ProductListPresenter presenter) {
        return new DetailJsonAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.setHasNext((JSONObject) o);
    }
}
