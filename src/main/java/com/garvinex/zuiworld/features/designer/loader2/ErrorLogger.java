/*
 * Acts as the single, stateless error callback for the designer category request. It prints the
 * throwable's stack trace.
 */
package com.garvinex.zuiworld.features.designer.loader2;

import rx.functions.Action1;

final class ErrorLogger implements Action1 {
    private static final ErrorLogger instance = new ErrorLogger();

    private ErrorLogger() {
        //no instance
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
