/*
 * Connects ArticleTxtHolder to its layout: bind finds the required view with id txt_content in
 * source, casts it to the type of the contentTxt field and stores it; unbind sets contentTxt back
 * to null so the holder drops the view.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class DailyAdapter$ArticleTxtHolder$$ViewBinder<T extends DailyAdapter.ArticleTxtHolder> implements ButterKnife.ViewBinder<T> {
  public DailyAdapter$ArticleTxtHolder$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.contentTxt = finder.castView((View) finder.findRequiredView(source, R.id.txt_content, "field 'contentTxt'"), R.id.txt_content, "field 'contentTxt'");
  }

  @Override public void unbind(T target) {
    target.contentTxt = null;
  }
}
