/*
 * Adapts an RxJava success callback for an unlike request into a call to
 * ProductDetailPresenter.onUnlikeSuccess, which posts the product's current marked flag on the
 * event bus.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.garvinex.zuiworld.features.product.model.ProductModel;

import org.json.JSONObject;

import rx.functions.Action1;

final class UnlikeSuccessAction implements Action1 {
    private final ProductModel product;

    private UnlikeSuccessAction(ProductModel product) {
        this.product = product;
    }

    public static Action1 create(ProductModel product) {
        return new UnlikeSuccessAction(product);
    }

    @Override
    public void call(Object response) {
        ProductDetailPresenter.onUnlikeSuccess(product, (JSONObject) response);
    }
}
