/*
 * Shared stateless error callback for ProfileEditPresenter's upload-token request. It passes each
 * Throwable to ProfileEditPresenter.logError, which only prints its stack trace.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

final class EditErrorAction implements Action1 {

    private static final EditErrorAction INSTANCE = new EditErrorAction();

    private EditErrorAction() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        ProfileEditPresenter.logError((Throwable)arg);
    }

}
