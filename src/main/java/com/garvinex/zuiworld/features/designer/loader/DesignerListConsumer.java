/*
 * Forwards a loaded list to ProductsPresenter.onItemsLoaded, together with the position fixed at
 * creation, so the presenter knows where the items belong.
 */
package com.garvinex.zuiworld.features.designer.loader;

import java.util.List;

import rx.functions.Action1;

final class DesignerListConsumer implements Action1<List> {

    private final ProductsPresenter loader;
    private final int position;

    private DesignerListConsumer(ProductsPresenter loader, int position) {
        this.loader = loader;
        this.position = position;
    }


    /**
     * Returns a raw Action1, so it fits any list-callback slot without generic casts.
     */
    public static Action1 create(ProductsPresenter loader, int position) {
        return new DesignerListConsumer(loader, position);
    }

    @Override
    public void call(List items) {
        loader.onItemsLoaded(position, items);
    }
}
