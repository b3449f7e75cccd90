/*
 * Passes each product-spec JSON response to the static
 * ProductDetailPresenter3.onProductSpecResponse; holding no state, the one instance from
 * getInstance serves every subscription.
 */
package com.garvinex.zuiworld.features.product.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class ProductSpecAction implements Action1<JSONObject> {
    private static final ProductSpecAction INSTANCE = new ProductSpecAction();

    private ProductSpecAction() {
    }

    public static Action1<JSONObject> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(JSONObject jsonObject) {
        ProductDetailPresenter3.onProductSpecResponse(jsonObject);
    }
}
