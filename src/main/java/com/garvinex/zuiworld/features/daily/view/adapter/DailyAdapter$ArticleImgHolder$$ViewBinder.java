/*
 * Connects ArticleImgHolder to its layout: bind finds the view with id img in source, which must
 * exist, casts it to the holder's img type and stores it, and unbind sets img back to null.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class DailyAdapter$ArticleImgHolder$$ViewBinder<T extends DailyAdapter.ArticleImgHolder> implements ButterKnife.ViewBinder<T> {
  public DailyAdapter$ArticleImgHolder$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.img = finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.img = null;
  }
}
