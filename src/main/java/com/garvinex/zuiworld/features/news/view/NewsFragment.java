/*
 * Fragment that shows the news list, with PresenterFragment calling its hooks. createPresenter
 * supplies a NewsPresenter, and prepare fills the Butter Knife-bound RecyclerView with a
 * NewsAdapter and a spacing decoration. The layout, view and data hooks return the layout id and
 * otherwise do nothing, so all setup is in prepare, which needs mRecyclerView to be bound already.
 */
package com.garvinex.zuiworld.features.news.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.Presenter;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.features.news.presenter.NewsPresenter;
import com.garvinex.zuiworld.features.news.view.adapter.NewsAdapter;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;

public class NewsFragment extends PresenterFragment
    implements NewsView
{
    /**
     * These fields are not private because NewsFragment$$ViewBinder assigns them directly; bind
     * fills them and unbind sets them back to null.
     */
    @Bind(R.id.ll_empty_view)
    View mEmptyViewLL;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private NewsAdapter adapter;

    public NewsFragment()
    {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.news_fragment;
    }


    @Override
    protected void initView(View view)
    {

    }


    @Override
    protected void initData(View view, Bundle savedInstanceState)
    {

    }


    @Override
    protected Presenter createPresenter(Context context)
    {
        return createNewsPresenter(context);
    }


    /**
     * A subclass may override this to return a different NewsPresenter; createPresenter returns
     * whatever it gives.
     */
    protected NewsPresenter createNewsPresenter(Context context)
    {
        return new NewsPresenter(context);
    }

    @Override
    protected void prepare()
    {
        adapter = new NewsAdapter(getContext());
        DividerItemDecoration dividerItemDecoration =
            new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        // The transparent drawable draws nothing visible. setDividerSize gets item_margin_large in
        // pixels, and setFirstItemTop gets the sum of both margins, e.g. 16 + 8 = 24 px.
        dividerItemDecoration.setDivider(new ColorDrawable(Color.TRANSPARENT));
        dividerItemDecoration.setDividerSize(
            getResources().getDimensionPixelOffset(R.dimen.item_margin_large));
        dividerItemDecoration.setDrawFirst(true);
        dividerItemDecoration.setFirstItemTop(
            getResources().getDimensionPixelOffset(R.dimen.item_margin_large)
                + getResources().getDimensionPixelOffset(R.dimen.item_margin_small));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(adapter);
    }
}
