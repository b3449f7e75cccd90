/*
 * Adapts the presenter's error handler to an untyped RxJava Action1. Each received object is cast
 * to Throwable and passed to the package-private handleError.
 */
package com.garvinex.zuiworld.features.main.presenter;

import rx.functions.Action1;

final class SplashErrorAction implements Action1 {

  private final SplashPresenter presenter;

  private SplashErrorAction(SplashPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SplashPresenter presenter) {
    return new SplashErrorAction(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.handleError((Throwable) o);
  }

}
