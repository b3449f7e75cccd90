/*
 * Success callback for UserModel streams. It pairs each emitted user with the mobile captured at
 * creation and passes both to the owning LoginPresenter's onBindUser. create makes a new instance
 * each time.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.garvinex.zuiworld.features.user.model.UserModel;

import rx.functions.Action1;

final class BindUserAction implements Action1<UserModel> {
    private final LoginPresenter owner;
    private final String mobile;

    private BindUserAction(LoginPresenter owner, String mobile) {
        this.owner = owner;
        this.mobile = mobile;
    }

    public static Action1<UserModel> create(LoginPresenter owner, String mobile) {
        return new BindUserAction(owner, mobile);
    }

    @Override
    public void call(UserModel userModel) {
        owner.onBindUser(mobile, userModel);
    }
}
