/*
 * Shared stateless error handler for the daily product ads request. It prints the stack trace and
 * leaves the cached ad JSON untouched.
 */
package com.garvinex.zuiworld.features.discover.loader;

import rx.functions.Action1;

final class SecondLoadErrorAction implements Action1<Throwable> {

    private static final SecondLoadErrorAction INSTANCE = new SecondLoadErrorAction();

    private SecondLoadErrorAction(){
    }

    public static Action1 getInstance(){
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
