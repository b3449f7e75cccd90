/*
 * Success callback for a designer page load. It keeps the presenter and the page number it was
 * created for, and passes each emitted designer list to onDesignersReceived with that page.
 */
package com.garvinex.zuiworld.features.designer.loader;

import com.dodola.rocoo.Hack;

import java.util.List;

import rx.functions.Action1;

final class AppendDesignersAction implements Action1 {
    private final DesignerListPresenter presenter;
    private final int position;

    private AppendDesignersAction(DesignerListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(DesignerListPresenter presenter, int position) {
        return new AppendDesignersAction(presenter, position);
    }

    @Override
    public void call(Object products) {
        // The cast holds because the earlier map step in the load pipeline has already turned the
        // response into a List.
        presenter.onDesignersReceived(position, (List) products);
    }
}
