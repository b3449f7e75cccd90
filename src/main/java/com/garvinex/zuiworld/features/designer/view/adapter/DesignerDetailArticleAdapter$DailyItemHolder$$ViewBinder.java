/*
 * Binds a DailyItemHolder's title text, subtitle text and cover image to the article row layout by
 * resource ID, failing when one is missing; unbind nulls all three fields.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class DesignerDetailArticleAdapter$DailyItemHolder$$ViewBinder<T extends DesignerDetailArticleAdapter.DailyItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_daily_title, "field 'dailyTitleTxt'");
    target.dailyTitleTxt = finder.castView(view, R.id.txt_daily_title, "field 'dailyTitleTxt'");
    view = finder.findRequiredView(source, R.id.txt_daily_desc, "field 'dailyDescTxt'");
    target.dailyDescTxt = finder.castView(view, R.id.txt_daily_desc, "field 'dailyDescTxt'");
    // The cover is required here even though the adapter may hide it, since a hidden view stays in
    // the layout.
    view = finder.findRequiredView(source, R.id.iv_daily_cover, "field 'dailyCoverIv'");
    target.dailyCoverIv = finder.castView(view, R.id.iv_daily_cover, "field 'dailyCoverIv'");
  }

  @Override public void unbind(T target) {
    target.dailyTitleTxt = null;
    target.dailyDescTxt = null;
    target.dailyCoverIv = null;
  }
}
