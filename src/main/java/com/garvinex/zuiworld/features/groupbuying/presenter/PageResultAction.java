/*
 * Rx Action1 that delivers the parsed booking list to the presenter, together with the page number
 * captured when the request was made.
 */
package com.garvinex.zuiworld.features.groupbuying.presenter;

import com.garvinex.zuiworld.features.groupbuying.model.GroupBuying;

import java.util.List;

import rx.functions.Action1;

final class PageResultAction implements Action1 {

    private final GroupBuyingPresenter presenter;
    /**
     * Fixed at creation in loadPage. The presenter reads no page number from the response, so this
     * value alone decides between replacing the list (page 1) and appending to it.
     */
    private final int page;

    private PageResultAction(final GroupBuyingPresenter presenter, final int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1 create(final GroupBuyingPresenter presenter, final int page) {
        return new PageResultAction(presenter, page);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(final Object o) {
        presenter.onBookingsLoaded(page, (List<GroupBuying>) o);
    }
}
