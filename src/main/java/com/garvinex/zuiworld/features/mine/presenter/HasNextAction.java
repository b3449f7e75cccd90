/*
 * doOnNext hook in ArticleListPresenter.loadPage: it reads has_next from the raw JSON before
 * ArticleParser replaces the JSON with a list, and it runs on the io thread.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class HasNextAction implements Action1 {
    private final ArticleListPresenter presenter;

    private HasNextAction(final ArticleListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final ArticleListPresenter presenter) {
        return new HasNextAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.readHasNext((JSONObject) o);
    }
}
