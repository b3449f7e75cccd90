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
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver.ChangeType;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.event.model.ListUpdatedEvent;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.features.designer.presenter.DesignerProductModel;
import com.garvinex.zuiworld.features.designer.view.adapter.DesignerDetailProductAdapter;
import com.garvinex.zuiworld.features.product.view.ScrollableContent;

/**
 * 设计师详情——产品列表
 */
public class DesignerProductFragment extends BaseFragment implements RecyclerHelper.LoadMoreListener, DesignerProductView, ScrollableContent {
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
        // The adapter is given the presenter's data list. onDataEvent reports changes to it.
        mAdapter = new DesignerDetailProductAdapter(getActivity(), ((DesignerProductModel) getPresenter()).getData());

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), 1);
        decoration.setDivider(new ColorDrawable(getResources().getColor(R.color.linecolor)));
        decoration.setGridMode(true);
        // Grid mode with a zero divider size, so the gap between cells comes only from the grid
        // spacing.
        decoration.setDividerSize(0);
        decoration.setGridSpacing(getResources().getDimensionPixelOffset(R.dimen.item_product_list_cover_width));

        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);
        // With nested scrolling off, this list does not pass scroll deltas to a nested-scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initFeatures(View root, Bundle savedInstanceState) {
        // Paging is built with a threshold of 2 and a loading item, but load-more starts disabled.
        RecyclerHelper.with(mRecyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .build()
                .setHasMoreDataToLoad(false);
    }

    @Override
    protected void initListeners(View root) {
        mAdapter.setListener(new DesignerProductItemListener(this));
    }

    @Override
    public void onDataEvent(ChangeType event, int positionStart, int itemCount) {
        switch (event) {
            case DataSetChanged:
                mAdapter.notifyDataSetChanged();
                // After a full reload, a ListUpdatedEvent(false, 0) is posted on the event bus for
                // other subscribers.
                BusHelper.post(new ListUpdatedEvent(false, 0));
                break;
            case ItemRangeInsert:
                mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                break;
            case ItemChanged:
                mAdapter.notifyItemChanged(positionStart);
                break;
        }
    }

    /**
     * Errors, refresh state and the empty view are not shown on this page.
     */
    @Override
    public void onError(Throwable e, boolean isFromUI) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    /**
     * Exposes the list as a plain View for the ScrollableContent contract.
     */
    @Override
    public View getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void resetScroll() {
        ((StaggeredGridLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    protected DesignerProductModel createModel(Context context) {
        return new DesignerProductModel(context);
    }

    @Override
    public boolean canLoadMore() {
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
        return ((DesignerProductModel) getPresenter()).isEmpty();
    }
}
