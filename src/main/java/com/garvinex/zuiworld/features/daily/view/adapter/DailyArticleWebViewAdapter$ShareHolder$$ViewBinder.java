/*
 * Binds and releases the four share-row views of DailyArticleWebViewAdapter.ShareHolder, looking
 * up each required id in source and nulling the same fields on unbind.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class DailyArticleWebViewAdapter$ShareHolder$$ViewBinder<T extends DailyArticleWebViewAdapter.ShareHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weibo_box, "field 'weibo'");
    target.weibo = view;
    view = finder.findRequiredView(source, R.id.apply_to_bo_author_btn, "field 'applyToBeAuthorBtn'");
    // Only this button needs castView, to TextView; the weibo, qq and weixin fields are plain View
    // and take the found view as is.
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
