package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Stateless singleton used in doOnNext. It hands each response JSONObject to
 * AvatarUploadPresenter.saveLoginUserInfo, which writes it to SettingsPrefs.
 */
final class AvatarLogAction implements Action1 {

    private static final AvatarLogAction INSTANCE = new AvatarLogAction();

    private AvatarLogAction() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        AvatarUploadPresenter.saveLoginUserInfo((JSONObject)arg);
    }

}
