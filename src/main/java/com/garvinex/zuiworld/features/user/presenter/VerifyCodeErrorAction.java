/*
 * Error callback that VerifyCodePresenter.verifyCode subscribes with. Each Throwable is passed to
 * its owner's handleVerifyCodeError, which logs it and shows the verify-code error text while a
 * view is attached.
 */
package com.garvinex.zuiworld.features.user.presenter;

import rx.functions.Action1;

final class VerifyCodeErrorAction implements Action1<Throwable> {
    private final VerifyCodePresenter owner;

    private VerifyCodeErrorAction(VerifyCodePresenter owner) {
        this.owner = owner;
    }

    public static Action1<Throwable> create(VerifyCodePresenter owner) {
        return new VerifyCodeErrorAction(owner);
    }

    @Override
    public void call(Throwable throwable) {
        owner.handleVerifyCodeError(throwable);
    }
}
