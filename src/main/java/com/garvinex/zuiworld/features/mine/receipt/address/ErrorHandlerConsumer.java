/*
 * Error callback for submitEditedAddress. It passes the Throwable to
 * ReceiptAddressPresenter.handleError, which shows the server's message in a dialog for an
 * ApiResultException and a generic load error for anything else.
 */
package com.garvinex.zuiworld.features.mine.receipt.address;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

final class ErrorHandlerConsumer implements Action1 {
    private final ReceiptAddressPresenter presenter;

    private ErrorHandlerConsumer(ReceiptAddressPresenter presenter) {
        this.presenter = presenter;
        // Never runs; only keeps a reference to Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(ReceiptAddressPresenter presenter) {
        return new ErrorHandlerConsumer(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.handleError((Throwable) object);
    }
}
