/*
 * Connects the three views an AbsDesignerListFragment needs to its fields, and clears them again.
 * bind looks up each view by id in the source through the Finder, which raises an error quoting
 * the field name if the view is missing, and then casts it to the field's type. unbind sets the
 * same three fields back to null, so the fragment holds no views after its view is gone.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;

public class AbsDesignerListFragment$$ViewBinder<T extends AbsDesignerListFragment>
        implements ButterKnife.ViewBinder<T> {

    public AbsDesignerListFragment$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted string names the field in the error raised when the id is absent or the view
        // has the wrong type.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view,
                "field 'mRecyclerView'");
        target.mPTRefreshLayout = (PTRefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.swipe_refresh_layout,
                        "field 'mPTRefreshLayout'"),
                R.id.swipe_refresh_layout, "field 'mPTRefreshLayout'");
        target.mEmptyViewStub = (ViewStubCompat) finder.castView(
                (View) finder.findRequiredView(source, R.id.empty_view_stub,
                        "field 'mEmptyViewStub'"),
                R.id.empty_view_stub, "field 'mEmptyViewStub'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields that bind sets; a field bound above but not cleared here
        // would keep its view after unbind.
        target.mRecyclerView = null;
        target.mPTRefreshLayout = null;
        target.mEmptyViewStub = null;
    }
}
