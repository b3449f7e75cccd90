/*
 * A success callback for the buy submission. Each instance keeps the presenter it was created for,
 * casts the delivered object to JSONObject and forwards it to that presenter's
 * onBuyRequestSubmitted.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class BuyResultAction implements Action1 {
    private final BuyPresenter presenter;

    private BuyResultAction(BuyPresenter presenter) {
        this.presenter = presenter;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(BuyPresenter presenter) {
        return new BuyResultAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onBuyRequestSubmitted((JSONObject) o);
    }
}
