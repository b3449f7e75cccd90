/*
 * Adapts an RxJava success callback for a like request into a call to the static onLikeSuccess,
 * which posts the bound product's current marked flag on the event bus.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.garvinex.zuiworld.features.product.model.ProductModel;

import org.json.JSONObject;

import rx.functions.Action1;

final class LikeSuccessAction implements Action1 {
    private final ProductModel product;

    private LikeSuccessAction(ProductModel product) {
        this.product = product;
    }

    public static Action1 create(ProductModel product) {
        return new LikeSuccessAction(product);
    }

    @Override
    public void call(Object response) {
        ProductDetailPresenter.onLikeSuccess(product, (JSONObject) response);
    }
}
