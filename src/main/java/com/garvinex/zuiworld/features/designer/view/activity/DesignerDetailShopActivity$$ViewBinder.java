/*
 * Sets the activity's @Bind fields to the views found by id in the source, and nulls them on
 * unbind so the activity no longer holds the views.
 */
package com.garvinex.zuiworld.features.designer.view.activity;

import com.garvinex.zuiworld.R;

public class DesignerDetailShopActivity$$ViewBinder<T extends com.garvinex.zuiworld.features.designer.view.activity.DesignerDetailShopActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout.
        target.mShopRootViewLL = finder.findRequiredView(source, R.id.ll_shop_root_view, "field 'mShopRootViewLL'");
        // castView then casts the found view to the field's declared type, ViewPager here, and
        // reports the same description if the cast fails.
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        target.mTabIndicator = finder.castView(finder.findRequiredView(source, R.id.tab_indicator, "field 'mTabIndicator'"), R.id.tab_indicator, "field 'mTabIndicator'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields mirrors bind one for one.
        target.mShopRootViewLL = null;
        target.mViewPager = null;
        target.mTabIndicator = null;
    }
}
