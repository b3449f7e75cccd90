/*
 * Shared stateless error handler for the sale activity tabs request. It prints the stack trace and
 * writes nothing to the cache.
 */
package com.garvinex.zuiworld.features.discover.loader;

import rx.functions.Action1;

final class WarnErrorAction implements Action1<Throwable> {

    private static final WarnErrorAction INSTANCE = new WarnErrorAction();

    private WarnErrorAction(){
    }

    public static Action1 getInstance(){
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
