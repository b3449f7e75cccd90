/*
 * Func1 with no state that converts each JSON response into a UserModel by way of
 * UserModel.fromJson, which reserializes the object to text for Gson. A single instance is created
 * once and reused.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.garvinex.zuiworld.features.user.model.UserModel;

import org.json.JSONObject;

import rx.functions.Func1;

final class ParseUserResponseFunc implements Func1<JSONObject, UserModel> {
    private static final ParseUserResponseFunc instance = new ParseUserResponseFunc();

    private ParseUserResponseFunc() {

    }

    public static Func1<JSONObject, UserModel> getInstance() {
        return instance;
    }

    @Override
    public UserModel call(JSONObject jsonObject) {
        return UserModel.fromJson(jsonObject);
    }
}
