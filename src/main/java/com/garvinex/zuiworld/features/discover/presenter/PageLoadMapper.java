/*
 * A map function that turns a page response into FeedItem rows through
 * RecommendPresenter.parseProducts, passing the refresh flag fixed by create. It runs on the
 * thread of the map step it is placed in, which need not be the main thread.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import com.garvinex.zuiworld.features.discover.model.FeedItem;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

final class PageLoadMapper implements Func1<JSONObject, List<FeedItem>> {
    private final RecommendPresenter presenter;
    private final boolean refresh;

    private PageLoadMapper(final RecommendPresenter presenter, final boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    public static Func1<JSONObject, List<FeedItem>> create(final RecommendPresenter presenter,
                                                           final boolean refresh) {
        return new PageLoadMapper(presenter, refresh);
    }

    @Override
    public List<FeedItem> call(final JSONObject json) {
        return presenter.parseProducts(refresh, json);
    }
}
