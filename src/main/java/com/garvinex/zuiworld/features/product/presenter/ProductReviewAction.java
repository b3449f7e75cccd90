/*
 * Passes each product-review JSON response to the static
 * ProductDetailPresenter3.onProductReviewResponse; holding no state, the one instance from
 * getInstance serves every subscription.
 */
package com.garvinex.zuiworld.features.product.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class ProductReviewAction implements Action1<JSONObject> {
    private static final ProductReviewAction INSTANCE = new ProductReviewAction();

    private ProductReviewAction() {
    }

    public static Action1<JSONObject> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(JSONObject jsonObject) {
        ProductDetailPresenter3.onProductReviewResponse(jsonObject);
    }
}
