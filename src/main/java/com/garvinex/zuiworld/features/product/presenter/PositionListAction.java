/*
 * A success callback that binds a ProductListPresenter to a position captured when the callback is
 * created. Each emitted List goes to handlePageData together with that position, so results of
 * overlapping requests stay tagged with the position that started them.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.dodola.rocoo.Hack;

import java.util.List;

import rx.functions.Action1;

final class PositionListAction implements Action1 {
    private final ProductListPresenter presenter;
    private final int position;

    private PositionListAction(ProductListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(ProductListPresenter presenter, int position) {
        return new PositionListAction(presenter, position);
    }

    @Override
    public void call(Object o) {
        presenter.handlePageData(position, (List) o);
    }
}
