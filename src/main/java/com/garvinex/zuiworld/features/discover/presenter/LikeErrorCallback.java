/*
 * Error handler for the unlike request. It carries the item, the mark from before and the list
 * position captured when the request was made, and on failure asks the presenter to revertLike
 * them.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.discover.model.FeedItem;

import rx.functions.Action1;

final class LikeErrorCallback
        implements Action1<Throwable> {

    private final DiscoverPresenter presenter;
    private final FeedItem item;
    /**
     * The mark before unlike set it to 0, not the current one.
     */
    private final int type;
    private final int position;

    private LikeErrorCallback(DiscoverPresenter presenter , FeedItem item , int type , int position) {
        this.presenter = presenter;
        this.item = item;
        this.type = type;
        this.position = position;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1<Throwable> create(DiscoverPresenter presenter , FeedItem item , int type , int position) {
        return new LikeErrorCallback(presenter,item , type , position);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.revertLike(item, type , position , throwable);
    }
}
