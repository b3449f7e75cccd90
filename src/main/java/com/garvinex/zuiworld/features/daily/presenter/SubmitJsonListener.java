package com.garvinex.zuiworld.features.daily.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance is reused. It passes the JSONObject result to the static
 * ignoreUnfollowResponse.
 */
final class SubmitJsonListener implements Action1 {
    private static final SubmitJsonListener INSTANCE = new SubmitJsonListener();

    private SubmitJsonListener() {
    }

    public static Action1 of() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        DailyPresenter.ignoreUnfollowResponse((JSONObject) o);
    }
}
