/*
 * Fills a RelatedDailyInnerHolder's cover image, title, subtitle and header views from one
 * inflated row, and nulls all four in unbind. bindRelatedDailies creates one such holder per row,
 * so this bind runs once for each daily shown.
 */
package com.garvinex.zuiworld.features.product.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

// Generated code from Butter Knife. Do not modify!
public class BaseScrollViewDesignerDailyCommentAdapter$RelatedDailyInnerHolder$$ViewBinder<T extends BaseScrollViewDesignerDailyCommentAdapter.RelatedDailyInnerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.img_cover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.daily_title, "field 'dailyTitle'");
    target.dailyTitle = finder.castView(view, R.id.daily_title, "field 'dailyTitle'");
    view = finder.findRequiredView(source, R.id.daily_sub_title, "field 'dailySubTitle'");
    target.dailySubTitle = finder.castView(view, R.id.daily_sub_title, "field 'dailySubTitle'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // The header field is a plain View, so no cast is applied; the same id is bound as a TextView
    // in CommentListHolder's layout.
    target.title = view;
  }

  @Override public void unbind(T target) {
    target.imgCover = null;
    target.dailyTitle = null;
    target.dailySubTitle = null;
    target.title = null;
  }
}
