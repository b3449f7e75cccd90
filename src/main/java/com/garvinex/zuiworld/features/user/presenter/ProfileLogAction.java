package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Stateless singleton that passes each emitted JSONObject to BindMobilePresenter.saveToken. One
 * shared instance serves every caller.
 */
final class ProfileLogAction implements Action1 {

    private static final ProfileLogAction INSTANCE = new ProfileLogAction();

    private ProfileLogAction() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        BindMobilePresenter.saveToken((JSONObject)arg);
    }

}
