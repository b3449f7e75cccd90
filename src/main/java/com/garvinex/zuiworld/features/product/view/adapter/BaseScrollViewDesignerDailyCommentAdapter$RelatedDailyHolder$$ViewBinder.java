/*
 * Binds the single LinearLayout container of a RelatedDailyHolder in bind and clears it in unbind.
 * bindRelatedDailies later empties this container and refills it with one inflated row per daily.
 */
package com.garvinex.zuiworld.features.product.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

// Generated code from Butter Knife. Do not modify!
public class BaseScrollViewDesignerDailyCommentAdapter$RelatedDailyHolder$$ViewBinder<T extends BaseScrollViewDesignerDailyCommentAdapter.RelatedDailyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.related_daily_item_box, "field 'mRelatedDailyBox'");
    target.mRelatedDailyBox = finder.castView(view, R.id.related_daily_item_box, "field 'mRelatedDailyBox'");
  }

  @Override public void unbind(T target) {
    target.mRelatedDailyBox = null;
  }
}
