/*
 * Single shared Action0 used as the splash request's completion callback; call only forwards to
 * SplashPresenter.noop, whose body is empty.
 */
package com.garvinex.zuiworld.features.main.presenter;

import rx.functions.Action0;

final class NoOpAction implements Action0 {

  private static final NoOpAction INSTANCE = new NoOpAction();

  private NoOpAction() {
  }

  public static Action0 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call() {
    SplashPresenter.noop();
  }

}
