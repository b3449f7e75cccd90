/*
 * A shared, stateless mapping function that casts each emitted item to a raw List and returns
 * ProductListPresenter.markAllSeen applied to it. A non-List item fails the stream with
 * ClassCastException.
 */
package com.garvinex.zuiworld.features.product.presenter;

import com.dodola.rocoo.Hack;

import java.util.List;

import rx.functions.Func1;

final class ListMapFunc implements Func1 {
    private static final ListMapFunc instance = new ListMapFunc();

    private ListMapFunc() {
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ProductListPresenter.markAllSeen((List) o);
    }
}
