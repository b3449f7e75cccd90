/*
 * Rx Func1 that maps a raw response JSONObject to its list of GroupBuying objects through
 * GroupBuyingPresenter.parseBookings.
 */
package com.garvinex.zuiworld.features.groupbuying.presenter;

import org.json.JSONObject;

import rx.functions.Func1;

final class ParseBookingsFunc implements Func1 {

    /**
     * Holds no state, so one shared instance serves every request.
     */
    private static final ParseBookingsFunc INSTANCE = new ParseBookingsFunc();

    private ParseBookingsFunc() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object o) {
        return GroupBuyingPresenter.parseBookings((JSONObject) o);
    }
}
