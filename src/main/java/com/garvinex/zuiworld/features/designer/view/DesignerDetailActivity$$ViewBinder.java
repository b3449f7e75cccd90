/*
 * Connects the thirteen view fields of the designer detail activity to views in its layout, and
 * clears them on unbind. bind looks up each view by integer id in the source; most are cast to
 * their field types, while the back and shop buttons are stored as plain views. unbind nulls every
 * field so the activity no longer refers to those views.
 */
package com.garvinex.zuiworld.features.designer.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DesignerDetailActivity$$ViewBinder<T extends DesignerDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description when its id is missing, so the layout
    // must contain every one of these views.
    view = finder.findRequiredView(source, 2131624085, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, 2131624085, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131624123, "field 'mRhombusViewPager'");
    target.mRhombusViewPager = finder.castView(view, 2131624123, "field 'mRhombusViewPager'");
    view = finder.findRequiredView(source, 2131624087, "field 'mDesignerAvatarIv'");
    target.mDesignerAvatarIv = finder.castView(view, 2131624087, "field 'mDesignerAvatarIv'");
    view = finder.findRequiredView(source, 2131624119, "field 'mDesignerNameTxt'");
    target.mDesignerNameTxt = finder.castView(view, 2131624119, "field 'mDesignerNameTxt'");
    view = finder.findRequiredView(source, 2131624120, "field 'mDesignerLabelTxt'");
    target.mDesignerLabelTxt = finder.castView(view, 2131624120, "field 'mDesignerLabelTxt'");
    view = finder.findRequiredView(source, 2131624121, "field 'mDesignerConceptTxt'");
    target.mDesignerConceptTxt = finder.castView(view, 2131624121, "field 'mDesignerConceptTxt'");
    view = finder.findRequiredView(source, 2131624122, "field 'mFollowBtn'");
    target.mFollowBtn = finder.castView(view, 2131624122, "field 'mFollowBtn'");
    view = finder.findRequiredView(source, 2131624118, "field 'mDesignerDescTxt'");
    target.mDesignerDescTxt = finder.castView(view, 2131624118, "field 'mDesignerDescTxt'");
    view = finder.findRequiredView(source, 2131624113, "field 'mTabIndicator'");
    target.mTabIndicator = finder.castView(view, 2131624113, "field 'mTabIndicator'");
    view = finder.findRequiredView(source, 2131624057, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131624057, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131624068, "field 'mBackBtn'");
    // mBackBtn and mShopBtn are declared as View, so no cast is needed.
    target.mBackBtn = view;
    view = finder.findRequiredView(source, 2131624114, "field 'mShopBtn'");
    target.mShopBtn = view;
    view = finder.findRequiredView(source, 2131624112, "field 'mWithPagerScrollView'");
    target.mWithPagerScrollView = finder.castView(view, 2131624112, "field 'mWithPagerScrollView'");
  }

  /**
   * Must null each field that bind sets, or the activity keeps references to those views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRhombusViewPager = null;
    target.mDesignerAvatarIv = null;
    target.mDesignerNameTxt = null;
    target.mDesignerLabelTxt = null;
    target.mDesignerConceptTxt = null;
    target.mFollowBtn = null;
    target.mDesignerDescTxt = null;
    target.mTabIndicator = null;
    target.mViewPager = null;
    target.mBackBtn = null;
    target.mShopBtn = null;
    target.mWithPagerScrollView = null;
  }
}
