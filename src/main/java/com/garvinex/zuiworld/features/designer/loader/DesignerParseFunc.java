/*
 * A shared Func1 that turns each JSONObject into whatever ProductsPresenter.parseProducts returns.
 */
package com.garvinex.zuiworld.features.designer.loader;

import org.json.JSONObject;

import rx.functions.Func1;

final class DesignerParseFunc implements Func1<JSONObject, Object> {

    /**
     * One instance is enough because the function keeps no state of its own.
     */
    private static final DesignerParseFunc instance = new DesignerParseFunc();

    private DesignerParseFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(JSONObject jsonObject) {

        return ProductsPresenter.parseProducts(jsonObject);

    }
}
