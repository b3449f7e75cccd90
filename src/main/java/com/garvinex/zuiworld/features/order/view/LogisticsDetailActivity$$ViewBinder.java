/*
 * Fills the view fields of a LogisticsDetailActivity from a layout and clears them again. bind
 * looks up seven view ids through the ButterKnife Finder, casts each view to the type of its field
 * and stores it on the target. unbind sets the same seven fields to null. bind must therefore run
 * before the activity touches any of those fields, and after unbind every one of them is null
 * again.
 */
package com.garvinex.zuiworld.features.order.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class LogisticsDetailActivity$$ViewBinder<T extends LogisticsDetailActivity> implements ButterKnife.ViewBinder<T> {
  public LogisticsDetailActivity$$ViewBinder() {
    // Never runs; only references the Hack class.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * findRequiredView fails when the id is absent from source, and castView fails when the view has
   * a different type; the quoted text names the field in either error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each lookup in turn; nothing keeps it after the field is assigned.
    View view;
    view = finder.findRequiredView(source, R.id.logistics_status_txt, "field 'mLogisticsStatusTxt'");
    target.mLogisticsStatusTxt = finder.castView(view, R.id.logistics_status_txt, "field 'mLogisticsStatusTxt'");
    view = finder.findRequiredView(source, R.id.logistics_source_txt, "field 'mLogisticsSourceTxt'");
    target.mLogisticsSourceTxt = finder.castView(view, R.id.logistics_source_txt, "field 'mLogisticsSourceTxt'");
    view = finder.findRequiredView(source, R.id.logistics_id_txt, "field 'mLogisticsIdTxt'");
    target.mLogisticsIdTxt = finder.castView(view, R.id.logistics_id_txt, "field 'mLogisticsIdTxt'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.step_view, "field 'mStepView'");
    target.mStepView = finder.castView(view, R.id.step_view, "field 'mStepView'");
    view = finder.findRequiredView(source, R.id.logistics_view_box, "field 'mLogisticsViewBox'");
    target.mLogisticsViewBox = finder.castView(view, R.id.logistics_view_box, "field 'mLogisticsViewBox'");
    // The ViewStub itself is bound, not its content; the activity inflates it later, when it needs
    // the empty view.
    view = finder.findRequiredView(source, R.id.empty_network_view_stub, "field 'mNetworkEmptyViewStub'");
    target.mNetworkEmptyViewStub = finder.castView(view, R.id.empty_network_view_stub, "field 'mNetworkEmptyViewStub'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity stops holding these views.
   */
  @Override public void unbind(T target) {
    target.mLogisticsStatusTxt = null;
    target.mLogisticsSourceTxt = null;
    target.mLogisticsIdTxt = null;
    target.mSwipeRefreshLayout = null;
    target.mStepView = null;
    target.mLogisticsViewBox = null;
    target.mNetworkEmptyViewStub = null;
  }
}
