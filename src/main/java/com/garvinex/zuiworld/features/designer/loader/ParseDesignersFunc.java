/*
 * Map step in DesignerListPresenter.loadPage that turns a page response into its list of designers
 * by calling parseDesigners. It keeps no state, so the single shared instance from getInstance
 * serves every load.
 */
package com.garvinex.zuiworld.features.designer.loader;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Func1;

final class ParseDesignersFunc implements Func1 {

    private static final ParseDesignersFunc INSTANCE = new ParseDesignersFunc();

    private ParseDesignersFunc() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object response) {
        return DesignerListPresenter.parseDesigners((JSONObject) response);
    }
}
