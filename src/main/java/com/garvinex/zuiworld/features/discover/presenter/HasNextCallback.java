/*
 * Runs in loadPage's chain before parsing and gives each raw JSON response to the presenter, so
 * has_next is recorded before the products are extracted.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class HasNextCallback implements Action1<JSONObject> {

    private final DiscoverPresenter presenter;

    private HasNextCallback(DiscoverPresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1<JSONObject> create(DiscoverPresenter presenter) {
        return new HasNextCallback(presenter);
    }

    @Override
    public void call(JSONObject jsonObject) {
        presenter.parseHasNext(jsonObject);
    }
}
