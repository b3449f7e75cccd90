/*
 * Forwards an Rx error to ProductsPresenter.onLoadError, together with the position fixed at
 * creation, so the presenter knows which load failed.
 */
package com.garvinex.zuiworld.features.designer.loader;

import rx.functions.Action1;

final class DesignerErrorConsumer implements Action1<Throwable> {
    private final ProductsPresenter loader;
    private final int position;

    private DesignerErrorConsumer(ProductsPresenter loader, int position) {
        this.loader = loader;
        this.position = position;
    }


    /**
     * Returns a raw Action1, so it fits any error-callback slot without generic casts.
     */
    public static Action1 create(ProductsPresenter loader, int position) {
        return new DesignerErrorConsumer(loader, position);
    }

    @Override
    public void call(Throwable throwable) {
        loader.onLoadError(position, throwable);
    }
}
