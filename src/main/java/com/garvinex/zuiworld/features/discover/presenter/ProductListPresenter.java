/*
 * Feeds the generic product-list paging of the product feature with one page source: products
 * liked by the logged-in user, 30 per page.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import android.content.Context;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.product.view.contract.ProductViewBase;

import org.json.JSONObject;

import rx.Observable;

/**
 * The parent has the same simple name, so it is written out in full.
 */
public class ProductListPresenter extends com.garvinex.zuiworld.features.product.presenter.ProductListPresenter<ProductViewBase> {
    public ProductListPresenter(final Context context) {
        super(context);
    }

    @Override
    protected Observable<JSONObject> fetchPage(int page) {
        return ApiClient.getApiInstance().getLikedProductsByUser(SettingsPrefs.getUserInfo().getUid(), page, 30);
    }
}
