/*
 * Binds the four views of ShareHolder from its layout and clears them on unbind. weibo, qq and
 * weixin are declared as plain View, so the found view is stored directly; only
 * applyToBeAuthorBtn, a TextView, goes through castView.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class DailyAdapter$ShareHolder$$ViewBinder<T extends DailyAdapter.ShareHolder> implements ButterKnife.ViewBinder<T> {
  public DailyAdapter$ShareHolder$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for each lookup; every id must be present, or findRequiredView fails and
    // names the field.
    View view;
    view = finder.findRequiredView(source, R.id.weibo_box, "field 'weibo'");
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
