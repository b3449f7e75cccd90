/*
 * A success handler for a page stream. Both values are final and fixed by create, so a page that
 * arrives late still reaches buildDay with the date and flag of its own request, even if later
 * requests have been made meanwhile.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import com.garvinex.zuiworld.features.discover.model.FeedItem;

import java.util.List;

import rx.functions.Action1;

/**
 * Hands a parsed page to RecommendPresenter.buildDay along with the date and refresh flag
 * captured when the request was made.
 */
final class PageLoadedAction implements Action1<List<FeedItem>> {
    private final RecommendPresenter presenter;
    private final long date;
    private final boolean refresh;

    private PageLoadedAction(final RecommendPresenter presenter, final long date,
                             final boolean refresh) {
        this.presenter = presenter;
        this.date = date;
        this.refresh = refresh;
    }

    public static Action1<List<FeedItem>> create(final RecommendPresenter presenter,
                                                 final long date,
                                                 final boolean refresh) {
        return new PageLoadedAction(presenter, date, refresh);
    }

    @Override
    public void call(final List<FeedItem> pageDate) {
        // The list is passed on as received; this class keeps no reference to it.
        presenter.buildDay(date, refresh, pageDate);
    }
}
