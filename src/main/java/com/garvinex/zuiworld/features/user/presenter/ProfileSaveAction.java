/*
 * Shared stateless callback with one instance for all callers. It casts each emitted value to
 * JSONObject and passes it to the static BindMobilePresenter.persistToken.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class ProfileSaveAction implements Action1 {

    private static final ProfileSaveAction INSTANCE = new ProfileSaveAction();

    private ProfileSaveAction() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        BindMobilePresenter.persistToken((JSONObject)arg);
    }

}
