/*
 * Shared stateless map step in AvatarUploadPresenter.saveProfile. It converts each response
 * JSONObject into a UserModel through UserModel.fromJson, after AvatarLogAction has stored the raw
 * JSON.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.user.model.UserModel;

import org.json.JSONObject;

import rx.functions.Func1;

final class UserParseFunc implements Func1 {

    private static final UserParseFunc INSTANCE = new UserParseFunc();

    private UserParseFunc() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object arg) {
        return UserModel.fromJson((JSONObject)arg);
    }

}
