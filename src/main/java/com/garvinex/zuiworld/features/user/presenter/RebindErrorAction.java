/*
 * Each create call builds a new instance holding the given LoginPresenter, so errors from a
 * subscription reach the presenter that created the action. The owner cannot change afterwards.
 */
package com.garvinex.zuiworld.features.user.presenter;

import rx.functions.Action1;

/**
 * Forwards stream errors to the owning presenter's onSaveError.
 */
final class RebindErrorAction implements Action1<Throwable> {
    private final LoginPresenter owner;

    private RebindErrorAction(LoginPresenter owner) {
        this.owner = owner;
    }

    public static Action1<Throwable> create(LoginPresenter owner) {
        return new RebindErrorAction(owner);
    }

    @Override
    public void call(Throwable throwable) {
        owner.onSaveError(throwable);
    }
}
