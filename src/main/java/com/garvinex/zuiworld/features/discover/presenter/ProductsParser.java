/*
 * Stateless map step of the page-load chain that turns the raw JSON response into the product list
 * through the presenter's parseProducts, so one shared instance is enough.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import com.dodola.rocoo.Hack;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

final class ProductsParser implements Func1<JSONObject, List> {

    private static final ProductsParser instance = new ProductsParser();

    private ProductsParser() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Func1<JSONObject, List> getInstance() {
        return instance;
    }

    @Override
    public List call(JSONObject jsonObject) {
        return DiscoverPresenter.parseProducts(jsonObject);
    }
}
