/*
 * Success callback for the splash ad request. It binds the cache file path chosen in loadSplashAd
 * to the presenter, then casts each emitted item to JSONObject and hands both to
 * handleAppsResponse.
 */
package com.garvinex.zuiworld.features.main.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class SplashLoadAction implements Action1 {

  private final SplashPresenter presenter;
  private final String imagePath;

  private SplashLoadAction(SplashPresenter presenter, String param) {
    this.presenter = presenter;
    this.imagePath = param;
  }

  public static Action1 create(SplashPresenter presenter, String param) {
    return new SplashLoadAction(presenter, param);
  }

  @Override
  public void call(Object o) {
    presenter.handleAppsResponse(imagePath, (JSONObject) o);
  }

}
