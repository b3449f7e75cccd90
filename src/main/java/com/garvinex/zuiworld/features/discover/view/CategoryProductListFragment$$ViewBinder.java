/*
 * Binds the list fragment's recycler view, refresh layout, category spinner and empty-view stub
 * from its layout, and clears those four fields again on unbind. Each lookup requires the view to
 * be present and casts it to the declared field type. The description string names the field when
 * a lookup fails.
 */
package com.garvinex.zuiworld.features.discover.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class CategoryProductListFragment$$ViewBinder<T extends CategoryProductListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mCategoryBox = finder.castView((View) finder.findRequiredView(source, R.id.category_box, "field 'mCategoryBox'"), R.id.category_box, "field 'mCategoryBox'");
        target.mEmptyViewStub = finder.castView((View) finder.findRequiredView(source, R.id.empty_view_stub, "field 'mEmptyViewStub'"), R.id.empty_view_stub, "field 'mEmptyViewStub'");
    }

    /**
     * Must mirror bind field for field; any field left out here would keep holding its view after
     * unbind.
     */
    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mCategoryBox = null;
        target.mEmptyViewStub = null;
    }
}
