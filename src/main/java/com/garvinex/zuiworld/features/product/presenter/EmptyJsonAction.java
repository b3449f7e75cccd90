/*
 * A shared success callback for the add-to-cart request. It casts the result to JSONObject and
 * passes it to ProductDetailPresenter2.onDetailLoaded. The cart count was already posted before
 * the request started.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class EmptyJsonAction implements Action1 {
    private static final EmptyJsonAction instance = new EmptyJsonAction();

    private EmptyJsonAction() {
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
        ProductDetailPresenter2.onDetailLoaded((JSONObject) o);
    }
}
