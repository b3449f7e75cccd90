/*
 * Connects msg_txt and date_time_txt to the two TextView fields of StepViewAdapter.ItemHolder when
 * ItemHolder's constructor calls ButterKnife.bind, failing if either id is missing, and nulls both
 * fields on unbind.
 */
package com.garvinex.zuiworld.features.order.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class StepViewAdapter$ItemHolder$$ViewBinder<T extends StepViewAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_txt, "field 'mMsgTxt'");
    target.mMsgTxt = finder.castView(view, R.id.msg_txt, "field 'mMsgTxt'");
    view = finder.findRequiredView(source, R.id.date_time_txt, "field 'mDateTimeTxt'");
    target.mDateTimeTxt = finder.castView(view, R.id.date_time_txt, "field 'mDateTimeTxt'");
  }

  @Override public void unbind(T target) {
    target.mMsgTxt = null;
    target.mDateTimeTxt = null;
  }
}
