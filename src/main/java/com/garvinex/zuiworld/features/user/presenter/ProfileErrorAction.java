/*
 * Rx error callback bound to one BindMobilePresenter. It casts the received value to Throwable and
 * passes it to the presenter's handleRebindError.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

final class ProfileErrorAction implements Action1 {

    private final BindMobilePresenter owner;

    private ProfileErrorAction(BindMobilePresenter presenter) {
        owner = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(BindMobilePresenter presenter) {
        return new ProfileErrorAction(presenter);
    }

    @Override
    public void call(Object arg) {
        owner.handleRebindError((Throwable)arg);
    }

}
