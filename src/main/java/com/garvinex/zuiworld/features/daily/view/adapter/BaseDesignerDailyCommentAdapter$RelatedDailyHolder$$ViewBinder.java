/*
 * Connects a RelatedDailyHolder to its layout: bind finds the cover image, article title, subtitle
 * and section title by id in source and stores them on the holder. unbind nulls all four. Every
 * lookup is required, so a missing id fails during bind.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class BaseDesignerDailyCommentAdapter$RelatedDailyHolder$$ViewBinder<T extends BaseDesignerDailyCommentAdapter.RelatedDailyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.img_cover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.daily_title, "field 'dailyTitle'");
    target.dailyTitle = finder.castView(view, R.id.daily_title, "field 'dailyTitle'");
    view = finder.findRequiredView(source, R.id.daily_sub_title, "field 'dailySubTitle'");
    target.dailySubTitle = finder.castView(view, R.id.daily_sub_title, "field 'dailySubTitle'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // title is a plain View field, so the found view is stored without castView.
    target.title = view;
  }

  @Override public void unbind(T target) {
    target.imgCover = null;
    target.dailyTitle = null;
    target.dailySubTitle = null;
    target.title = null;
  }
}
