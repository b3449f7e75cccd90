/*
 * Error callback for submitNewAddress. It passes the Throwable to
 * ReceiptAddressPresenter.showGenericError, so every add failure, API result errors included,
 * shows the generic load error when the view is attached.
 */
package com.garvinex.zuiworld.features.mine.receipt.address;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

final class ReceiptErrorConsumer implements Action1 {
    private final ReceiptAddressPresenter presenter;

    private ReceiptErrorConsumer(ReceiptAddressPresenter presenter) {
        this.presenter = presenter;
        // Never runs; only keeps a reference to Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(ReceiptAddressPresenter presenter) {
        return new ReceiptErrorConsumer(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.showGenericError((Throwable) object);
    }
}
