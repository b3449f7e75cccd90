package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Rx callback that forwards each emitted JSONObject to the owner's onCodeSent. Each
 * instance holds a strong reference to its presenter.
 */
final class ProfileUpdateAction implements Action1 {

    private final BindMobilePresenter owner;

    private ProfileUpdateAction(BindMobilePresenter presenter) {
        owner = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(BindMobilePresenter presenter) {
        return new ProfileUpdateAction(presenter);
    }

    @Override
    public void call(Object arg) {
        owner.onCodeSent((JSONObject)arg);
    }

}
