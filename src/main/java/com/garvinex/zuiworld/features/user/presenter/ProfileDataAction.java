/*
 * Rx callback bound to one BindMobilePresenter. It casts each emitted value to JSONObject and
 * passes it to the presenter's onBindCheckResult, so a value of any other type fails the cast.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class ProfileDataAction implements Action1 {

    private final BindMobilePresenter owner;

    private ProfileDataAction(BindMobilePresenter presenter) {
        owner = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(BindMobilePresenter presenter) {
        return new ProfileDataAction(presenter);
    }

    @Override
    public void call(Object arg) {
        owner.onBindCheckResult((JSONObject)arg);
    }

}
