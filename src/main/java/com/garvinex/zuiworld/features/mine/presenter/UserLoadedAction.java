/*
 * Rx success callback for UserPresenter.loadUser: it takes the UserModel built by UserParser on
 * the main thread and hands it to showUser on its presenter.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import com.garvinex.zuiworld.features.user.model.UserModel;

import rx.functions.Action1;

final class UserLoadedAction implements Action1 {
    private final UserPresenter presenter;

    private UserLoadedAction(final UserPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final UserPresenter presenter) {
        return new UserLoadedAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.showUser((UserModel) o);
    }
}
