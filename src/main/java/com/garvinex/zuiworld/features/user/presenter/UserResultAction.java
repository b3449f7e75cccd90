/*
 * Success callback for UserModel streams that hands each emitted user to the owning
 * LoginPresenter's onUserResult. create builds a new instance for each presenter.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.garvinex.zuiworld.features.user.model.UserModel;

import rx.functions.Action1;

final class UserResultAction implements Action1<UserModel> {
    private final LoginPresenter owner;

    private UserResultAction(LoginPresenter owner) {
        this.owner = owner;
    }

    public static Action1<UserModel> create(LoginPresenter owner) {
        return new UserResultAction(owner);
    }

    @Override
    public void call(UserModel userModel) {
        owner.onUserResult(userModel);
    }
}
