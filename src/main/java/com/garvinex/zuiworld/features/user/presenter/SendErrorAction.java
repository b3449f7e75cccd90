/*
 * Error callback that VerifyCodePresenter.sendVerifyCode subscribes with. Each Throwable goes to
 * its owner's handleSendCodeError, which logs it and shows the send-failure message.
 */
package com.garvinex.zuiworld.features.user.presenter;

import rx.functions.Action1;

final class SendErrorAction implements Action1<Throwable> {
    private final VerifyCodePresenter owner;

    private SendErrorAction(VerifyCodePresenter owner) {
        this.owner = owner;
    }

    public static Action1<Throwable> create(VerifyCodePresenter owner) {
        return new SendErrorAction(owner);
    }

    @Override
    public void call(Throwable throwable) {
        owner.handleSendCodeError(throwable);
    }
}
