/*
 * An error handler that forwards to RecommendPresenter.onUnlikeError with the item, position and
 * type captured by create. Because they are captured at creation, the call reports the row as it
 * stood when the request started, even if the list has changed by the time the error arrives.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import com.garvinex.zuiworld.features.discover.model.FeedItem;

import rx.functions.Action1;

final class ItemRemoveFailureAction implements Action1<Throwable> {
    private final RecommendPresenter presenter;
    private final FeedItem item;
    private final int position;
    private final int type;

    private ItemRemoveFailureAction(final RecommendPresenter presenter, final FeedItem item,
                                    final int position, final int type) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
        this.type = type;
    }

    public static Action1<Throwable> create(final RecommendPresenter presenter,
                                            final FeedItem item, final int position,
                                            final int type) {
        return new ItemRemoveFailureAction(presenter, item, position, type);
    }

    @Override
    public void call(final Throwable t) {
        presenter.onUnlikeError(item, position, type, t);
    }
}
