package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import rx.functions.Action1;

/**
 * Stateless error callback shared as one instance. It passes each Throwable to
 * BindMobilePresenter.ignoreError.
 */
final class DefaultErrorAction implements Action1 {

    private static final DefaultErrorAction INSTANCE = new DefaultErrorAction();

    private DefaultErrorAction() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        BindMobilePresenter.ignoreError((Throwable)arg);
    }

}
