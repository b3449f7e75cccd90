/*
 * Shared, stateless Rx mapper for UserPresenter.loadUser: it casts the response to JSONObject and
 * builds a UserModel with UserModel.fromJson.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import com.garvinex.zuiworld.features.user.model.UserModel;

import org.json.JSONObject;

import rx.functions.Func1;

final class UserParser implements Func1 {
    private static final UserParser INSTANCE = new UserParser();

    private UserParser() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return UserModel.fromJson((JSONObject) o);
    }
}
