/*
 * Rx success callback bound to one BindMobilePresenter. It casts each emitted value to JSONObject
 * and hands it to the presenter's onBindSuccess.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class ProfileLoadAction implements Action1 {

    private final BindMobilePresenter owner;

    private ProfileLoadAction(BindMobilePresenter presenter) {
        owner = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(BindMobilePresenter presenter) {
        return new ProfileLoadAction(presenter);
    }

    @Override
    public void call(Object arg) {
        owner.onBindSuccess((JSONObject)arg);
    }

}
