/*
 * Copies three views from the inflated layout into the fragment's fields by resource id, and
 * clears them again. bind runs when the fragment binds its root view, and unbind runs when that
 * view is destroyed. Each assignment relies on findRequiredView and castView, which throw rather
 * than leave a field null when the id is missing or the view has another type.
 */
package com.garvinex.zuiworld.features.groupbuying.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class GroupBuyingFragment$$ViewBinder<T extends GroupBuyingFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name only labels the failure message when the lookup or the cast fails.
        target.mGroupbuyingRv =
                (android.support.v7.widget.RecyclerView)
                        finder.castView(
                                (View)
                                        finder.findRequiredView(
                                                source,
                                                R.id.groupbuying_rv,
                                                "field 'mGroupbuyingRv'"),
                                R.id.groupbuying_rv,
                                "field 'mGroupbuyingRv'");
        target.mGroupbuyingRefreshLayout =
                (com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout)
                        finder.castView(
                                (View)
                                        finder.findRequiredView(
                                                source,
                                                R.id.groupbuying_refresh_layout,
                                                "field 'mGroupbuyingRefreshLayout'"),
                                R.id.groupbuying_refresh_layout,
                                "field 'mGroupbuyingRefreshLayout'");
        target.mEmptyViewStub =
                (android.support.v7.widget.ViewStubCompat)
                        finder.castView(
                                (View) finder.findRequiredView(
                                        source, R.id.empty_view_stub,
                                        "field 'mEmptyViewStub'"),
                                R.id.empty_view_stub,
                                "field 'mEmptyViewStub'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the destroyed view hierarchy be released while the fragment
        // itself stays alive.
        target.mGroupbuyingRv = null;
        target.mGroupbuyingRefreshLayout = null;
        target.mEmptyViewStub = null;
    }
}
