/*
 * Map function for Rx chains that turns each JSONObject into a UserModel through
 * UserModel.fromJson. It keeps no state, so one shared instance serves every chain.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.garvinex.zuiworld.features.user.model.UserModel;

import org.json.JSONObject;

import rx.functions.Func1;

final class ParseUserJsonFunc implements Func1<JSONObject, UserModel> {
    private static final ParseUserJsonFunc instance = new ParseUserJsonFunc();

    private ParseUserJsonFunc() {

    }

    public static Func1<JSONObject, UserModel> getInstance() {
        return instance;
    }

    @Override
    public UserModel call(JSONObject jsonObject) {
        return UserModel.fromJson(jsonObject);
    }
}
