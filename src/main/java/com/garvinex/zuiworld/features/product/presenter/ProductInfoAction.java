/*
 * Passes each product-info JSON response to the static
 * ProductDetailPresenter3.onProductInfoResponse; holding no state, the one instance from
 * getInstance serves every subscription.
 */
package com.garvinex.zuiworld.features.product.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class ProductInfoAction implements Action1<JSONObject> {
    private static final ProductInfoAction INSTANCE = new ProductInfoAction();

    private ProductInfoAction() {
    }

    public static Action1<JSONObject> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(JSONObject jsonObject) {
        ProductDetailPresenter3.onProductInfoResponse(jsonObject);
    }
}
