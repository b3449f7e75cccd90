package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Stateless singleton used in doOnNext. It hands each response JSONObject to
 * ProfileEditPresenter.saveLoginUserInfo, which writes it to SettingsPrefs.
 */
final class EditLogAction implements Action1 {

    private static final EditLogAction INSTANCE = new EditLogAction();

    private EditLogAction() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object arg) {
        ProfileEditPresenter.saveLoginUserInfo((JSONObject)arg);
    }

}
