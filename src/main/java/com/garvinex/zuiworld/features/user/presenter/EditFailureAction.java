/*
 * Error callback for ProfileEditPresenter.saveProfile, bound to one presenter. It passes the
 * Throwable to that presenter's showSaveError, which prints it and shows the save-failure toast
 * when a view is attached.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

final class EditFailureAction implements Action1 {

    private final ProfileEditPresenter owner;

    private EditFailureAction(ProfileEditPresenter presenter) {
        owner = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(ProfileEditPresenter presenter) {
        return new EditFailureAction(presenter);
    }

    @Override
    public void call(Object arg) {
        owner.showSaveError((Throwable)arg);
    }

}
