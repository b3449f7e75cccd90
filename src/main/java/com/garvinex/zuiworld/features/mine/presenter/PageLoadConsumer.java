/*
 * Delivers a parsed page of products to ProductListPresenter.onPageLoaded on the main thread. Each
 * request gets its own instance, so the page index it was made for travels with its response.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.List;

import rx.functions.Action1;

final class PageLoadConsumer implements Action1 {
    private final ProductListPresenter presenter;
    /**
     * Page index fixed when loadProducts subscribes. onPageLoaded needs it to choose between
     * replacing the list and appending to it.
     */
    private final int page;

    private PageLoadConsumer(ProductListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
        // Never runs; only keeps a reference to Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Object o) {
        presenter.onPageLoaded(page, (List<ProductModel>) o);
    }

    public static Action1 create(ProductListPresenter presenter, int page) {
        return new PageLoadConsumer(presenter, page);
    }
}
