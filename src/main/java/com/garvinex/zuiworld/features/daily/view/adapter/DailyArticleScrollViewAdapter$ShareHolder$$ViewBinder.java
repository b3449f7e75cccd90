/*
 * Wires the share row of the scroll adapter's ShareHolder: bind finds four required views by id,
 * and unbind nulls the same four fields.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class DailyArticleScrollViewAdapter$ShareHolder$$ViewBinder<T extends DailyArticleScrollViewAdapter.ShareHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weibo_box, "field 'weibo'");
    // The three share boxes are declared as plain View, so they are stored without castView; only
    // applyToBeAuthorBtn is cast to TextView.
    target.weibo = view;
    view = finder.findRequiredView(source, R.id.apply_to_bo_author_btn, "field 'applyToBeAuthorBtn'");
    target.applyToBeAuthorBtn = finder.castView(view, R.id.apply_to_bo_author_btn, "field 'applyToBeAuthorBtn'");
    view = finder.findRequiredView(source, R.id.qq_box, "field 'qq'");
    target.qq = view;
    view = finder.findRequiredView(source, R.id.weixin_box, "field 'weixin'");
    target.weixin = view;
  }

  @Override public void unbind(T target) {
    target.weibo = null;
    target.applyToBeAuthorBtn = null;
    target.qq = null;
    target.weixin = null;
  }
}
