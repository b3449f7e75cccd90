/*
 * RxJava error callback bound to one LoginPresenter. It hands each Throwable from a subscribed
 * stream to that presenter's onBindError. create builds a new instance for each owner.
 */
package com.garvinex.zuiworld.features.user.presenter;

import rx.functions.Action1;

final class BindErrorAction implements Action1<Throwable> {
    private final LoginPresenter owner;

    private BindErrorAction(LoginPresenter owner) {
        this.owner = owner;
    }

    public static Action1<Throwable> create(LoginPresenter owner) {
        return new BindErrorAction(owner);
    }

    @Override
    public void call(Throwable throwable) {
        owner.onBindError(throwable);
    }
}
