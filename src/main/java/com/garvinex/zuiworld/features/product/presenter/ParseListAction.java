/*
 * Shared stateless RxJava callback that casts each emitted item to JSONObject and passes it to
 * ProductDetailPresenter4.ignoreFavoriteResponse; getInstance always returns the single static
 * instance.
 */
package com.garvinex.zuiworld.features.product.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class ParseListAction implements Action1 {
    private ParseListAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object response) {
        ProductDetailPresenter4.ignoreFavoriteResponse((JSONObject) response);
    }

    private static final ParseListAction INSTANCE = new ParseListAction();
}
