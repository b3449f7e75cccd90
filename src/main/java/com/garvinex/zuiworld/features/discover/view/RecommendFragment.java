/*
 * Shows a day-grouped recommendation feed with sticky date headers: pull-to-refresh loads today,
 * and scrolling near the end loads the previous day. RecommendPresenter owns the product list,
 * prepare() builds the adapter over that list, and the presenter reports every change back through
 * onDataChanged. onDataChanged notifies the adapter and adds an end-of-list footer once the last
 * page is reached. Row actions log an analytics event and then either open the detail or designer
 * screen or forward like and unlike to the presenter. An empty view is inflated lazily from a
 * stub, and page views are logged from both setUserVisibleHint and setPvTracking.
 */
package com.garvinex.zuiworld.features.discover.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import butterknife.Bind;

import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.decoration.FooterItemDecoration;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.LoadingAdapter;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.features.designer.view.activity.DesignerDetailActivity;
import com.garvinex.zuiworld.features.discover.model.FeedItem;
import com.garvinex.zuiworld.features.discover.presenter.RecommendPresenter;
import com.garvinex.zuiworld.features.discover.view.adapter.RecommendAdapter;
import com.garvinex.zuiworld.features.discover.view.adapter.RecommendDateAdapter;
import com.garvinex.zuiworld.features.discover.view.callback.DiscoverLoadCallback;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

import java.util.HashMap;

public class RecommendFragment extends PresenterFragment implements RecyclerHelper.LoadMoreListener, DiscoverView, DiscoverLoadCallback {

    @Bind(R.id.refresh_layout)
    PTRefreshLayout mRefreshLayout;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.empty_view_stub)
    ViewStubCompat mEmptyViewStub;

    /**
     * Stays null until the empty view is first needed; a ViewStub can be inflated only once, so
     * this reference is what later show and hide calls use.
     */
    View emptyView;

    private boolean pendingLoad;

    RecommendDateAdapter adapter;

    /**
     * Drawn after the last row when the presenter reports the last page; added and removed in
     * onDataChanged.
     */
    private FooterItemDecoration endFooter;

    public RecommendFragment() {
        this.pendingLoad = true;
    }

    /**
     * Must be called at most once per view hierarchy because inflating replaces the stub;
     * setEmptyViewVisible guards this with the null check. Tapping the empty view retries loading
     * today's items.
     */
    private void showEmptyView() {
        emptyView = mEmptyViewStub.inflate();
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RecommendPresenter) getPresenter()).loadToday();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recommend_fragment;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return createRecommendPresenter(context);
    }

    @Override
    public void openLogin(Bundle extras) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra("extra_login_tips", getString(R.string.like_login_tips));
        if (extras != null) intent.putExtras(extras);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((RecommendPresenter) getPresenter()).loadToday();
            }
        });
        // adapter must already exist here, which requires prepare() to have run before initView.
        adapter.setActionListener(new RecommendAdapter.ActionListener() {

            @Override
            public void onLoginRequired() {
                openLogin(null);
            }

            @Override
            public void onBallClick(FeedItem item, int position, int innerPosition, View v) {
                EventUtils.logEventWithParams("click_recommend_like_result", EventUtils.buildEventParams(item.getProduct()));
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                ProductModel productModel = item.getProduct();
                productModel.setDesigner(item.getProduct().getDesigner());
                intent.putExtra("extra_model", productModel);
                intent.putExtra("extra_position", position);
                // innerPosition locates the tapped entry inside the row at position, letting the
                // result address one inner item rather than the whole row.
                intent.putExtra("extra_result_position", innerPosition);
                // Request code 2 is shared with onItemClick, so both detail launches return under
                // the same code.
                startActivityForResult(intent, 2);
            }

            @Override
            public void onItemClick(FeedItem item, int position, View v) {
                EventUtils.logEventWithParams("CLICK_RECOMMEND_PRODUCT_TO_DETAIL", EventUtils.buildEventParams(item.getProduct()));
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                ProductModel productModel = item.getProduct();
                productModel.setDesigner(item.getProduct().getDesigner());
                intent.putExtra("extra_model", productModel);
                intent.putExtra("extra_position", position);
                startActivityForResult(intent, 2);
            }

            @Override
            public void onLike(FeedItem item, int position, View v, int innerPosition) {
                EventUtils.logEventWithParams("click_recommend_product_like", EventUtils.buildEventParams(item.getProduct()));
                ((RecommendPresenter) getPresenter()).like(item, position, innerPosition);
            }

            @Override
            public void onDesignerClick(FeedItem item, int position, View v) {
                EventUtils.logEventWithParams("click_recommend_product_to_designer", EventUtils.buildEventParams(item.getProduct()));
                Intent intent = new Intent(getContext(), DesignerDetailActivity.class);
                intent.putExtra("extra_model", item.getProduct().getDesigner());
                startActivity(intent);
            }

            @Override
            public void onUnlike(FeedItem item, int position, View v, int innerPosition) {
                EventUtils.logEventWithParams("click_recommend_product_unlike", EventUtils.buildEventParams(item.getProduct()));
                ((RecommendPresenter) getPresenter()).unlike(item, position, innerPosition);
            }
        });
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // Change animations are off and move and change durations are zero, so ItemChanged updates
        // from like and unlike rebind rows in place without animating.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        itemAnimator.setMoveDuration(0L);
        itemAnimator.setChangeDuration(0L);
        mRecyclerView.setItemAnimator(itemAnimator);
        // Load more items when the list is scrolled close to its end
        RecyclerHelper.with(mRecyclerView, this).setLoadingTriggerThreshold(2).addLoadingListItem(true)
                .setLoadingListItemCreator(new LoadingAdapter()).build().setHasMoreDataToLoad(false);
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType type, int startIndex, int count) {
        switch (type) {
            // On a full reset, endFooter is removed as a decoration. The check below adds it again
            // only while the presenter reports the last page.
            case DataSetChanged:
                adapter.notifyDataSetChanged();
                mRecyclerView.removeItemDecoration(endFooter);
                break;
            case ItemRangeInsert:
                adapter.notifyItemRangeInserted(startIndex, count);
                break;
            case ItemChanged:
                adapter.notifyItemChanged(startIndex);
                break;
        }

        // Removing first keeps at most one footer: on the last page every insert or change reaches
        // this point, and adding without removal would stack another copy of the decoration each
        // time.
        if (((RecommendPresenter) getPresenter()).isLastPage()) {
            mRecyclerView.removeItemDecoration(endFooter);
            mRecyclerView.addItemDecoration(endFooter);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getContext(), message);
    }

    @Override
    public void onError(Throwable th, boolean clearList) {
    }

    @Override
    public void onLoadMore() {
        ((RecommendPresenter) getPresenter()).loadPreviousDay();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    protected RecommendPresenter createRecommendPresenter(Context context) {
        return new RecommendPresenter(context);
    }

    @Override
    protected void prepare() {
        // The adapter is given the presenter's own products list; the presenter's changes appear
        // on screen only through the notifications sent in onDataChanged.
        adapter = new RecommendDateAdapter(((RecommendPresenter) getPresenter()).getProducts(), getContext(), mRecyclerView);
        endFooter = new FooterItemDecoration(getResources().getDrawable(R.drawable.end));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // The sticky header decoration draws the date headers from the same adapter.
        final com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration wrapper = new com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration(adapter);
        mRecyclerView.addItemDecoration(wrapper);
        // Refresh the decoration whenever the adapter data changes
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapper.invalidateHeaders();
            }
        });
        // Loads only when the list is empty, so a presenter that still holds products is not
        // reloaded; posting runs the load on a later message-loop turn instead of inside prepare.
        if (((RecommendPresenter) getPresenter()).getProducts().isEmpty()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    ((RecommendPresenter) getPresenter()).loadToday();
                }
            });
        }
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        // Showing inflates the stub on first use; hiding before any inflation does nothing, since
        // there is no view yet.
        if (visible) {
            if (emptyView == null)
                showEmptyView();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isLoading() {
        // Loading state comes from the presenter so that a load-more trigger can be skipped while
        // a request is running.
        return ((RecommendPresenter) getPresenter()).isLoading();
    }

    @Override
    public void setPvTracking(boolean isVisibleToUser) {
        // Logs the page-view event only when the screen becomes hidden; setUserVisibleHint logs
        // the same event with the same param_id when it becomes visible.
        if (!isVisibleToUser) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("param_id", AppContext.getContext().getString(R.string.pv_statistics_you_wu_list));
            EventUtils.logEventWithParams("pv_statistics", map);
        }
    }

    @Override
    public boolean hasLoadedAll() {
        // True once the presenter reports the last page, the same condition that adds the end
        // footer.
        return ((RecommendPresenter) getPresenter()).isLastPage();
    }

    @Override
    public void refreshLikeResult() {
        adapter.refreshLikeResult();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The inflated empty view belonged to the destroyed hierarchy; clearing it makes the next
        // hierarchy inflate its own fresh stub.
        emptyView = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The base class receives the hint first; the page-view event is logged only when the flag
        // is true.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("param_id", AppContext.getContext().getString(R.string.pv_statistics_you_wu_list));
            EventUtils.logEventWithParams("pv_statistics", map);
        }
    }

}
