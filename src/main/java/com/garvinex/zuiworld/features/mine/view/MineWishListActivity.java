/*
 * Shows the user's wish-list products in a two-column staggered grid, with pull-to-refresh and
 * load-more paging. The activity's single presenter is a ProductListPresenter made by the
 * overridable newWishListPresenter. Every access goes through getPresenter cast to that type, and
 * its product list is the list the adapter renders. The MineSimpleView callbacks turn list changes
 * into adapter notifications, refresh-indicator state and empty-view visibility. Tapping a product
 * cover opens its detail screen.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.features.mine.presenter.ProductListPresenter;
import com.garvinex.zuiworld.features.mine.view.contract.MineSimpleView;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;
import com.garvinex.zuiworld.features.product.view.adapter.CommonStaggeredProductAdapter;

public class MineWishListActivity extends LoadingMvpActivity implements View.OnClickListener,
        RecyclerHelper.LoadMoreListener, MineSimpleView {

    @Bind(R.id.ll_empty_view)
    View mEmptyViewLL;

    @Bind(R.id.text_empty_tips)
    TextView mEmptyTipsText;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.swipe_refresh_layout)
    PTRefreshLayout mSwipeRefreshLayout;

    private CommonStaggeredProductAdapter adapter;


    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return newWishListPresenter(context);
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType type, int positionStart, int itemCount) {
        switch (type) {
            case DataSetChanged: {
                adapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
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
    }

    @Override
    public void onLoadError(Throwable throwable, boolean requestFromServer) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        ((ProductListPresenter) getPresenter()).loadMore();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }

    protected ProductListPresenter newWishListPresenter(Context context) {
        return new ProductListPresenter(context);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setEmptyViewVisible(boolean isVisible) {
        // Toggles the whole empty container at once. The tip text inside it was set once in
        // initViews.
        mEmptyViewLL.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isLoading() {
        // These two methods answer the load-more listener's queries from presenter state: whether
        // a request is in flight, and whether the last page has arrived.
        return ((ProductListPresenter) getPresenter()).isLoading();
    }

    @Override
    public boolean hasLoadedAll() {
        return ((ProductListPresenter) getPresenter()).isLastPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_list_activity;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mine_wish_list);
    }

    @Override
    protected void initViews() {
        // The empty-state tip is set in code, not in the layout.
        mEmptyTipsText.setText(getString(R.string.mine_list_empty_tips));

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // This tells the RecyclerView that its own size does not depend on adapter content, so
        // item changes need not trigger a relayout of the list's bounds.
        mRecyclerView.setHasFixedSize(true);
        // The adapter reads getPresenter(), so this relies on the presenter already existing when
        // initViews runs.
        adapter = new CommonStaggeredProductAdapter(this, ((ProductListPresenter) getPresenter()).getProducts());
        mRecyclerView.setAdapter(adapter);

        // initial load
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                ((ProductListPresenter) getPresenter()).refresh();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Configures load-more with a trigger threshold of 2 and a loading footer item. It starts
        // with setHasMoreDataToLoad(false).
        RecyclerHelper.with(mRecyclerView, this).setLoadingTriggerThreshold(2).addLoadingListItem(true).build().setHasMoreDataToLoad(false);
        mSwipeRefreshLayout.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ProductListPresenter) getPresenter()).refresh();
            }
        });
        adapter.setOnItemClickListener(new ItemClickListener<ProductModel>() {
            @Override
            public void onItemClick(View v, ProductModel model, int position) {
                // Only a click on the cover image opens the product detail, passing the model and
                // its list position with request code 41. Clicks on any other child view fall
                // through and are ignored.
                switch (v.getId()) {
                    case R.id.img_cover:
                        Intent intent = new Intent(MineWishListActivity.this, ProductDetailActivity.class);
                        intent.putExtra("extra_model", model);
                        intent.putExtra("extra_position", position);
                        startActivityForResult(intent, 41);
                        break;

                    default:
                        break;
                }
            }
        });
    }

}
