/*
 * A single shared RxJava error callback that prints the stack trace of each throwable it receives;
 * SplashActivity passes it as the error handler for the user sync.
 */
package com.garvinex.zuiworld.features.main.view;

import rx.functions.Action1;

final class ErrorLogAction implements Action1<Throwable> {

    private final static ErrorLogAction instance = new ErrorLogAction();

    private ErrorLogAction() {
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static Action1<Throwable> getInstance() {
        return instance;
    }
}
