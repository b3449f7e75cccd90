/*
 * Success callback for submitNewAddress. It passes the JSON reply to
 * ReceiptAddressPresenter.applyAddress, which reads the nested address object and shows it on the
 * view together with the select-mode flag.
 */
package com.garvinex.zuiworld.features.mine.receipt.address;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class AddressDetailConsumer implements Action1 {
    private final ReceiptAddressPresenter presenter;

    private AddressDetailConsumer(ReceiptAddressPresenter presenter) {
        this.presenter = presenter;
        // Never runs; only keeps a reference to Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(ReceiptAddressPresenter presenter) {
        return new AddressDetailConsumer(presenter);
    }

    @Override
    public void call(Object object) {
        // The cast assumes the add request emits JSONObject items.
        presenter.applyAddress((JSONObject) object);
    }
}
