/*
 * Success callback for submitEditedAddress. It casts the reply to JSONObject and passes it to
 * ReceiptAddressPresenter.showAddress, which parses the whole object as an Address and shows it
 * when the view is attached.
 */
package com.garvinex.zuiworld.features.mine.receipt.address;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class ReceiptConsumer implements Action1 {
    private final ReceiptAddressPresenter presenter;

    private ReceiptConsumer(ReceiptAddressPresenter presenter) {
        this.presenter = presenter;
        // Never runs; only keeps a reference to Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(ReceiptAddressPresenter presenter) {
        return new ReceiptConsumer(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.showAddress((JSONObject) object);
    }
}
