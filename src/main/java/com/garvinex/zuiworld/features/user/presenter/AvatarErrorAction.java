/*
 * Shared stateless error callback for the upload-token request in AvatarUploadPresenter. It casts
 * each Throwable it receives and passes it to AvatarUploadPresenter.logError, which prints the
 * stack trace.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

final class AvatarErrorAction implements Action1 {

    private static final AvatarErrorAction INSTANCE = new AvatarErrorAction();

    private AvatarErrorAction() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        AvatarUploadPresenter.logError((Throwable)arg);
    }

}
