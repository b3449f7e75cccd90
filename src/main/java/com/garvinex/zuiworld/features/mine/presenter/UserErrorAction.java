/*
 * Shared, stateless Rx error callback for UserPresenter.loadUser; it casts the Throwable and
 * passes it to UserPresenter.handleLoadError.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import rx.functions.Action1;

final class UserErrorAction implements Action1 {
    private static final UserErrorAction INSTANCE = new UserErrorAction();

    private UserErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        UserPresenter.handleLoadError((Throwable) o);
    }
}
