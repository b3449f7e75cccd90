/*
 * Error callback holding one LoginPresenter. Every Throwable delivered by a subscribed stream goes
 * to that presenter's onSaveError, and create returns a new instance for each owner.
 */
package com.garvinex.zuiworld.features.user.presenter;

import rx.functions.Action1;

final class SaveErrorAction implements Action1<Throwable> {
    private final LoginPresenter owner;

    private SaveErrorAction(LoginPresenter owner) {
        this.owner = owner;
    }

    public static Action1<Throwable> create(LoginPresenter owner) {
        return new SaveErrorAction(owner);
    }

    @Override
    public void call(Throwable throwable) {
        owner.onSaveError(throwable);
    }
}
