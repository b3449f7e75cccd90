/*
 * First step in DesignerListPresenter.loadPage. It hands each raw page response to
 * onResponseParsed so a subclass can read extra fields before the response is mapped to designers.
 */
package com.garvinex.zuiworld.features.designer.loader;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class ResponseParseAction implements Action1 {
    private final DesignerListPresenter presenter;

    private ResponseParseAction(DesignerListPresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(DesignerListPresenter presenter) {
        return new ResponseParseAction(presenter);
    }

    @Override
    public void call(Object response) {
        // The base onResponseParsed does nothing; CategoryListPresenter overrides it to read
        // categories.
        presenter.onResponseParsed((JSONObject) response);
    }
}
