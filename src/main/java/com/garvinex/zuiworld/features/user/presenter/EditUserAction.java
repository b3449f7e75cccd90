/*
 * Success callback for ProfileEditPresenter.saveProfile. It takes the UserModel built by
 * EditParseFunc and passes it to the bound presenter's showUser, which replaces the user and shows
 * it on an attached view.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.user.model.UserModel;

import rx.functions.Action1;

final class EditUserAction implements Action1 {

    private final ProfileEditPresenter owner;

    private EditUserAction(ProfileEditPresenter presenter) {
        owner = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(ProfileEditPresenter presenter) {
        return new EditUserAction(presenter);
    }

    @Override
    public void call(Object arg) {
        owner.showUser((UserModel)arg);
    }

}
