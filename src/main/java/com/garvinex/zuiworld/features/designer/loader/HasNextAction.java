/*
 * Step in DesignerListPresenter.loadPage that passes each raw page response to parseHasNext, which
 * records whether another page exists.
 */
package com.garvinex.zuiworld.features.designer.loader;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class HasNextAction implements Action1 {
    private final DesignerListPresenter presenter;

    private HasNextAction(DesignerListPresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(DesignerListPresenter presenter) {
        return new HasNextAction(presenter);
    }

    @Override
    public void call(Object response) {
        // Runs before the response is mapped to designers, while it is still a JSONObject.
        presenter.parseHasNext((JSONObject) response);
    }
}
