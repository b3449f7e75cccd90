/*
 * Rx error callback bound to one BindMobilePresenter. It casts the received value to Throwable and
 * passes it to the presenter's handleBindError, the same target ProfileCrashAction uses.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

final class ProfileFailureAction implements Action1 {

    private final BindMobilePresenter owner;

    private ProfileFailureAction(BindMobilePresenter presenter) {
        owner = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(BindMobilePresenter presenter) {
        return new ProfileFailureAction(presenter);
    }

    @Override
    public void call(Object arg) {
        owner.handleBindError((Throwable)arg);
    }

}
