/*
 * Shared RxJava success callback that hands each synced user JSON object to
 * SplashActivity.saveUserInfo, which stores the profile and any non-empty token.
 */
package com.garvinex.zuiworld.features.main.view;

import org.json.JSONObject;

import rx.functions.Action1;

final class UserInfoAction implements Action1<JSONObject> {

    private final static UserInfoAction instance = new UserInfoAction();

    private UserInfoAction() {
    }

    @Override
    public void call(JSONObject jsonObject) {
        SplashActivity.saveUserInfo(jsonObject);
    }

    public static Action1<JSONObject> getInstance() {
        return instance;
    }
}
