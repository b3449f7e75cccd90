/*
 * Shared, stateless Rx mapper for loadPage: it casts the response to JSONObject and returns the
 * DailyModel list from ArticleListPresenter.parseArticles.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import org.json.JSONObject;

import rx.functions.Func1;

final class ArticleParser implements Func1 {
    private static final ArticleParser INSTANCE = new ArticleParser();

    private ArticleParser() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ArticleListPresenter.parseArticles((JSONObject) o);
    }
}
