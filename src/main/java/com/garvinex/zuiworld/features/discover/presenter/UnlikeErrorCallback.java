/*
 * Error handler for the like request. It carries the item, the mark from before and the list
 * position captured when the request was made, and on failure asks the presenter to revertUnlike
 * them.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.discover.model.FeedItem;

import rx.functions.Action1;

final class UnlikeErrorCallback
        implements Action1<Throwable> {

    private final DiscoverPresenter presenter;
    private final FeedItem item;
    /**
     * The mark before like set it to 1, not the current one.
     */
    private final int type;
    private final int position;

    private UnlikeErrorCallback(DiscoverPresenter presenter , FeedItem item , int type , int position) {
        this.presenter = presenter;
        this.item = item;
        this.type = type;
        this.position = position;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1<Throwable> create(DiscoverPresenter presenter , FeedItem item , int type , int position) {
        return new UnlikeErrorCallback(presenter,item , type , position);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.revertUnlike(item, type , position , throwable);
    }
}
