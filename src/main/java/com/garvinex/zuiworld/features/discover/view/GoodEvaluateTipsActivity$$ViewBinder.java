/*
 * Finds the view with id support_txt in the source and stores it as the activity's support text
 * field, and unbind sets that field back to null.
 */
package com.garvinex.zuiworld.features.discover.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

// Generated code from Butter Knife. Do not modify!
public class GoodEvaluateTipsActivity$$ViewBinder<T extends com.garvinex.zuiworld.features.discover.view.GoodEvaluateTipsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.support_txt, "field 'mSupportTxt'");
    target.mSupportTxt = finder.castView(view, R.id.support_txt, "field 'mSupportTxt'");
  }

  @Override public void unbind(T target) {
    target.mSupportTxt = null;
  }
}
