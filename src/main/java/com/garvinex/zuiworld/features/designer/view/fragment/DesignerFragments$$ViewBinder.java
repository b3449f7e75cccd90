/*
 * Binds the tab indicator and view pager of a DesignerFragments from the given source and clears
 * both on unbind. Each lookup is required, so a layout missing either id fails at bind time rather
 * than leaving a null field.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class DesignerFragments$$ViewBinder<T extends DesignerFragments> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerTabIndicator = finder.castView((View) finder.findRequiredView(source, R.id.recycler_tab_indicator, "field 'mRecyclerTabIndicator'"), R.id.recycler_tab_indicator, "field 'mRecyclerTabIndicator'");
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    }

    @Override public void unbind(T target) {
        target.mRecyclerTabIndicator = null;
        target.mViewPager = null;
    }
}
