/*
 * Shared, stateless stream step that casts a page's JSON response and turns it into a ProductModel
 * list through ProductListPresenter.parseProducts. getInstance returns the one instance.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Func1;

final class ProductsParseFunc implements Func1 {
    private static final ProductsParseFunc INSTANCE = new ProductsParseFunc();

    private ProductsParseFunc() {
        // Never runs; only keeps a reference to Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Object call(Object o) {
        return ProductListPresenter.parseProducts((JSONObject) o);
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
