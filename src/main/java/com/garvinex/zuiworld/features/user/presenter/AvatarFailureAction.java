/*
 * Error callback for AvatarUploadPresenter.saveProfile, bound to one presenter. It passes the
 * Throwable to that presenter's showSaveError, which prints it and shows the save-failure message
 * on an attached view.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

final class AvatarFailureAction implements Action1 {

    private final AvatarUploadPresenter owner;

    private AvatarFailureAction(AvatarUploadPresenter presenter) {
        owner = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(AvatarUploadPresenter presenter) {
        return new AvatarFailureAction(presenter);
    }

    @Override
    public void call(Object arg) {
        owner.showSaveError((Throwable)arg);
    }

}
