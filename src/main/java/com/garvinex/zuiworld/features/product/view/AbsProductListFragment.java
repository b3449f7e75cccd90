/*
 * Base for product-list screens showing a two-column staggered grid with pull-to-refresh, paged
 * loading and an empty view, driven by a ProductListPresenter subclass. prepare builds the adapter
 * over the presenter's product list and loads the first page when that list is empty. The
 * presenter then reports changes through onDataChanged, which notifies the adapter and adds an
 * end-of-list footer once the presenter reports the end. Refresh, load-more and empty-view taps
 * all route back to loadFirstPage or loadNextPage.
 */
package com.garvinex.zuiworld.features.product.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.garvinex.zuiworld.features.product.view.contract.ProductViewBase;
import com.garvinex.zuiworld.common.decoration.FooterItemDecoration;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.custom.views.LoadingAdapter;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.presenter.ProductListPresenter;
import com.garvinex.zuiworld.features.product.view.adapter.CommonStaggeredProductAdapter;

public abstract class AbsProductListFragment<T extends ProductListPresenter>
        extends PresenterFragment<T> implements ProductViewBase,
        RecyclerHelper.LoadMoreListener {

    @Bind(R.id.empty_view_stub)
    ViewStubCompat mEmptyViewStub;
    @Bind(R.id.refresh_layout)
    PTRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in prepare; initView calls setOnItemClickListener on it, so it must already exist by
     * then or a NullPointerException follows.
     */
    protected CommonStaggeredProductAdapter adapter;
    /**
     * One shared footer instance, kept so it can be removed and re-added rather than stacked.
     */
    private RecyclerView.ItemDecoration dividerDecoration;
    View emptyView;

    @Override
    protected void initView(View view) {
        mRefreshLayout.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().loadFirstPage();
            }
        });

        adapter.setOnItemClickListener(new ItemClickListener<ProductModel>() {
            @Override
            public void onItemClick(View view, ProductModel product, int position) {
                switch (view.getId()) {
                    case R.id.img_cover: {
                        // The extras use the keys the detail presenter reads in onCreate; only
                        // taps on the cover image open the detail screen.
                        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                        intent.putExtra("extra_model", product);
                        intent.putExtra("extra_position", position);
                        startActivityForResult(intent, 41);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        dividerDecoration = new FooterItemDecoration(getResources().getDrawable(R.drawable.end));

        // The span count of 2 matches the StaggeredGridLayoutManager set up in prepare.
        RecyclerHelper.with(mRecyclerView, this)
                .setSpanCount(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new LoadingAdapter(true))
                .build()
                .setHasMoreDataToLoad(false);
    }

    @Override
    public void onDataChanged(ChangeType type, int positionStart, int itemCount) {

        switch (type) {
            case DataSetChanged: {
                adapter.notifyDataSetChanged();
                mRefreshLayout.setRefreshing(false);
                // A full reload drops the footer; the end check below puts it back if this was
                // also the last page.
                mRecyclerView.removeItemDecoration(dividerDecoration);
                break;
            }
            case ItemRangeInsert: {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
                break;
            }

            case ItemChanged: {
                adapter.notifyItemChanged(positionStart);
                break;
            }

        }

        // Show the end-of-list footer once no more pages are left
        if (getPresenter().isEndReached()) {
            // Removing first keeps a single copy: otherwise every change after the end is reached
            // would add it again and the footer would be drawn more than once. Removing an absent
            // decoration does nothing.
            mRecyclerView.removeItemDecoration(dividerDecoration);
            mRecyclerView.addItemDecoration(dividerDecoration);
        }
    }

    @Override
    public void onLoadError(Throwable error, boolean loadMore) {
        // Stops the indicator for both refresh and load-more failures; the adapter is left
        // untouched.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadNextPage();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public boolean isLoading() {
        return getPresenter().isLoading();
    }

    @Override
    public boolean hasLoadedAll() {
        return getPresenter().isEndReached();
    }

    @Override
    protected void prepare() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new CommonStaggeredProductAdapter(getContext(), getPresenter().getProducts());
        mRecyclerView.setAdapter(adapter);
        // Only an empty list triggers a load, so products the presenter already holds when the
        // view is rebuilt are shown without a new request.
        if (getPresenter().getProducts().isEmpty()) {
            getPresenter().loadFirstPage();
        }
    }

    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            // A ViewStub can be inflated once, after which it has no parent. Example: on the first
            // show emptyView is null, so the stub inflates; later shows find emptyView set and the
            // stub detached, so the same view is reused.
            if (emptyView == null || mEmptyViewStub.getParent() != null) {
                initEmptyView();
            }
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // Hiding before the view was ever inflated does nothing.
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    private void initEmptyView() {
        emptyView = mEmptyViewStub.inflate();
        // Tapping the empty view retries the first page.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadFirstPage();
            }
        });
    }
}
