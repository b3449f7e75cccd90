/*
 * Shared stateless error handler for the product-categories request. It only prints the stack
 * trace, so the cached categories are not written.
 */
package com.garvinex.zuiworld.features.discover.loader;

import rx.functions.Action1;

final class LoadErrorAction implements Action1<Throwable> {

    private static final LoadErrorAction INSTANCE = new LoadErrorAction();

    private LoadErrorAction(){
    }

    public static Action1 getInstance(){
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
