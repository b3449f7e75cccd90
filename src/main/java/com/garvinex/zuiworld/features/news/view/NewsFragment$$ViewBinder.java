/*
 * Butter Knife binder for NewsFragment: bind looks up three views in the source by id and stores
 * them in the fragment's package-private fields, and unbind clears the same three fields.
 */
package com.garvinex.zuiworld.features.news.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T>
{

    public NewsFragment$$ViewBinder()
    {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * findRequiredView fails when the id is absent and names the field in its message; castView
     * then checks that the view fits the field's type before it is assigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        target.mEmptyViewLL = (View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'mEmptyViewLL'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target)
    {
        // Nulling the fields drops the fragment's references to the views, so they are not held
        // after unbind.
        target.mEmptyViewLL = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
