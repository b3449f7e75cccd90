/*
 * Shared stateless RxJava callback that casts each emitted item to JSONObject and passes it to
 * ProductDetailPresenter4.ignoreUnfavoriteResponse.
 */
package com.garvinex.zuiworld.features.product.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class ParseDetailAction implements Action1 {
    private ParseDetailAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object response) {
        ProductDetailPresenter4.ignoreUnfavoriteResponse((JSONObject) response);
    }

    /**
     * One instance serves every caller, since the action keeps no state.
     */
    private static final ParseDetailAction INSTANCE = new ParseDetailAction();
}
