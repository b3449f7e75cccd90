/*
 * Shows a designer's products in a grid that sits inside a scrolling parent and loads more pages
 * on demand. DesignerProductModel, made by createModel, owns the product list, and initViews
 * builds the adapter on that list. onDataEvent turns each presenter event into an adapter update.
 * ScrollableContent lets the parent reach the list through getRecyclerView and resetScroll, while
 * canLoadMore and onLoadMore connect the paging helper to the presenter. initListeners needs
 * mAdapter, which only initViews creates.
 */
package com.garvinex.zuiworld.features.designer.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.fragment.BaseFragment;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.base.mvp.DataEvent;
import com.garvinex.zuiworld.utils.bus.EventBusHelper;
import com.garvinex.zuiworld.utils.bus.event.ListStateEvent;
import com.garvinex.zuiworld.utils.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.custom.views.paging.OnLoadMoreListener;
import com.garvinex.zuiworld.custom.views.paging.PagingHelper;
import com.garvinex.zuiworld.features.designer.presenter.DesignerProductModel;
import com.garvinex.zuiworld.features.designer.view.adapter.DesignerDetailProductAdapter;
import com.garvinex.zuiworld.features.product.view.ScrollableContent;

/**
 * 设计师详情——产品列表
 */
public class DesignerProductFragment extends BaseFragment implements OnLoadMoreListener, DesignerProductView, ScrollableContent {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private DesignerDetailProductAdapter mAdapter;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return createModel(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_designer_product_list;
    }

    @Override
    protected void initViews() {
        mAdapter = new DesignerDetailProductAdapter(d(), ((DesignerProductModel) getPresenter()).getData());

        DividerItemDecoration decoration = new DividerItemDecoration(c(), 1);
        decoration.setDivider(new ColorDrawable(e().getColor(R.color.linecolor)));
        decoration.setGridMode(true);
        decoration.setDividerSize(0);
        decoration.setGridSpacing(e().getDimensionPixelOffset(R.dimen.item_product_list_cover_width));

        mRecyclerView.a(decoration);
        mRecyclerView.a(mAdapter);
        // With nested scrolling off, the list no longer dispatches nested scroll events to its
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initFeatures(View root, Bundle savedInstanceState) {
        // The helper is not stored; this fragment is passed as its OnLoadMoreListener, and it
        // starts with load-more disabled.
        PagingHelper.with(mRecyclerView, this)
                .setThreshold(2)
                .setLoadingItemEnabled(true)
                .build()
                .setLoadMoreEnabled(false);
    }

    @Override
    protected void initListeners(View root) {
        mAdapter.setListener(new DesignerProductItemListener(this));
    }

    @Override
    public void onDataEvent(DataEvent event, int positionStart, int itemCount) {
        switch (event) {
            case DataSetChanged:
                mAdapter.c();
                // Only a full reload posts ListStateEvent(false, 0) through EventBusHelper;
                // inserts and single-item changes update the adapter alone.
                EventBusHelper.post(new ListStateEvent(false, 0));
                break;
            case ItemRangeInsert:
                mAdapter.b(positionStart, itemCount);
                break;
            case ItemChanged:
                mAdapter.c(positionStart);
                break;
        }
    }

    @Override
    public void onError(Throwable e, boolean isFromUI) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public View getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * The cast requires the list's layout manager to be a StaggeredGridLayoutManager; any other
     * type throws ClassCastException.
     */
    @Override
    public void resetScroll() {
        ((StaggeredGridLayoutManager) mRecyclerView.c()).a(0, 0);
    }

    protected DesignerProductModel createModel(Context context) {
        return new DesignerProductModel(context);
    }

    @Override
    public boolean canLoadMore() {
        // Answers from the presenter's paging state.
        return ((DesignerProductModel) getPresenter()).canLoadMore();
    }

    @Override
    public void showEmptyView(boolean show) {

    }

    @Override
    public void onLoadMore() {
        ((DesignerProductModel) getPresenter()).loadMoreProducts();
    }

    @Override
    public boolean isEmpty() {
        // Read from the presenter, which owns the list the adapter shows.
        return ((DesignerProductModel) getPresenter()).isEmpty();
    }
}
