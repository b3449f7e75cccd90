package com.garvinex.zuiworld.features.daily.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance serves every subscription. It passes the result to the
 * static ignoreFollowResponse.
 */
final class ShowJsonListener implements Action1 {
    private static final ShowJsonListener INSTANCE = new ShowJsonListener();

    private ShowJsonListener() {
    }

    public static Action1 of() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        DailyPresenter.ignoreFollowResponse((JSONObject) o);
    }
}
