/*
 * Error callback bound to one LoginPresenter that sends each Throwable from a subscribed stream to
 * that presenter's onLoginFailure. create returns a new instance for each owner.
 */
package com.garvinex.zuiworld.features.user.presenter;

import rx.functions.Action1;

final class VerifyErrorAction implements Action1<Throwable> {
    private final LoginPresenter owner;

    private VerifyErrorAction(LoginPresenter owner) {
        this.owner = owner;
    }

    public static Action1<Throwable> create(LoginPresenter owner) {
        return new VerifyErrorAction(owner);
    }

    @Override
    public void call(Throwable throwable) {
        owner.onLoginFailure(throwable);
    }
}
