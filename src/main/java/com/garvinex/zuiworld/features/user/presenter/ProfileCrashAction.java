package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

/**
 * Rx error callback that passes the Throwable to the owner's handleBindError. It holds that
 * presenter for its whole lifetime.
 */
final class ProfileCrashAction implements Action1 {

    private final BindMobilePresenter owner;

    private ProfileCrashAction(BindMobilePresenter presenter) {
        owner = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(BindMobilePresenter presenter) {
        return new ProfileCrashAction(presenter);
    }

    @Override
    public void call(Object arg) {
        owner.handleBindError((Throwable)arg);
    }

}
