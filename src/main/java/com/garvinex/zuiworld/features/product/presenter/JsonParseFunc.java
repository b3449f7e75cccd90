/*
 * A shared, stateless mapping function. It casts each emitted item to JSONObject and returns
 * ProductListPresenter.parseProducts applied to it, turning a raw response into the parser's
 * result.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Func1;

final class JsonParseFunc implements Func1 {
    private static final JsonParseFunc instance = new JsonParseFunc();

    private JsonParseFunc() {
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ProductListPresenter.parseProducts((JSONObject) o);
    }
}
