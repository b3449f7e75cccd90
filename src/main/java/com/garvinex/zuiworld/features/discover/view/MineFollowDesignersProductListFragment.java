/*
 * Shows a paged feed of products from followed designers, backed by the items held by a
 * DiscoverPresenter. prepare creates the adapter over the presenter's item list and starts a
 * refresh if that list is empty. initView then attaches the click and refresh listeners, and
 * initData sets up the animator and load-more helper. The presenter reports changes through
 * onDataChanged, which notifies the adapter and adds an end-of-list footer decoration once the
 * last page is loaded. Page-view analytics are logged when the page becomes visible to the user or
 * when setPvTracking is called with false.
 */
package com.garvinex.zuiworld.features.discover.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.common.decoration.FooterItemDecoration;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.LoadingAdapter;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.features.designer.view.activity.DesignerDetailActivity;
import com.garvinex.zuiworld.features.discover.model.FeedItem;
import com.garvinex.zuiworld.features.discover.presenter.DiscoverPresenter;
import com.garvinex.zuiworld.features.discover.view.adapter.RecommendAdapter;
import com.garvinex.zuiworld.features.discover.view.callback.DiscoverDetailCallback;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

import java.util.HashMap;

/**
 * Mine follow designers product list
 */
public class MineFollowDesignersProductListFragment extends PresenterFragment implements RecyclerHelper.LoadMoreListener, DiscoverView, DiscoverDetailCallback {


    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.refresh_layout)
    PTRefreshLayout mRefreshLayout;
    @Bind(R.id.empty_view_stub)
    ViewStubCompat mEmptyViewStub;
    /**
     * Null until the empty state is first shown, because the stub is inflated lazily.
     */
    View emptyView;

    private RecommendAdapter adapter;
    /**
     * A footer drawn under the list once the presenter reports its last page. Created in prepare
     * and attached or detached in onDataChanged.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.category_prdocut_list_fragment;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public void openLogin(Bundle bundle) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra("extra_login_tips", getString(R.string.like_login_tips));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void initView(View view) {

        // Calls a method on adapter, which is created in prepare, so prepare must already have
        // run.
        adapter.setActionListener(new RecommendAdapter.ActionListener() {
            @Override
            public void onBallClick(FeedItem item, int itemPosition, int position, View view) {

            }

            @Override
            public void onLike(FeedItem feedItem, int position, View view, int action) {
                ((DiscoverPresenter) getPresenter()).like(feedItem, position, action);

            }

            @Override
            public void onUnlike(FeedItem feedItem, int position, View view, int action) {
                ((DiscoverPresenter) getPresenter()).unlike(feedItem, position, action);
            }

            @Override
            public void onItemClick(FeedItem feedItem, int position, View view) {
                EventUtils.logEvent("click_followed_designer_product_list_item");
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                ProductModel productModel = feedItem.getProduct();
                productModel.setDesigner(feedItem.getProduct().getDesigner());
                intent.putExtra("extra_model", productModel);
                intent.putExtra("extra_position", position);
                // Started for a result with request code 2, passing the product and its list
                // position.
                startActivityForResult(intent, 2);
            }

            @Override
            public void onDesignerClick(FeedItem feedItem, int position, View view) {
                Intent intent = new Intent(getContext(), DesignerDetailActivity.class);
                intent.putExtra("extra_model", feedItem.getProduct().getDesigner());
                startActivity(intent);
            }

            @Override
            public void onLoginRequired() {
                openLogin(null);
            }
        });

        mRefreshLayout.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DiscoverPresenter) getPresenter()).refresh();
            }
        });


    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Turning off change animations and using zero move and change durations makes item
        // updates, such as a like toggle, redraw in place without a cross-fade.
        animator.setSupportsChangeAnimations(false);
        animator.setMoveDuration(0L);
        animator.setChangeDuration(0L);
        mRecyclerView.setItemAnimator(animator);
        // The helper calls onLoadMore when the user scrolls close to the end, within the threshold
        // of 2 items, and shows a loading row created by LoadingAdapter.
        RecyclerHelper.with(mRecyclerView, this).setLoadingTriggerThreshold(2).setLoadingListItemCreator(new LoadingAdapter()).addLoadingListItem(true).build().setHasMoreDataToLoad(false);

    }


    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType type, int position, int count) {
        switch (type) {
            case ItemChanged:
                adapter.notifyItemChanged(position);
                break;
            case ItemRangeInsert:
                adapter.notifyItemRangeInserted(position, count);
                break;
            // A full reload jumps back to the top and detaches the footer. The check below
            // attaches it again only if the reload is already the last page.
            case DataSetChanged:
                adapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.removeItemDecoration(itemDecoration);
                break;

        }

        // Removing before adding keeps a single copy of the footer, because RecyclerView would
        // otherwise draw the same decoration twice.
        if (((DiscoverPresenter) getPresenter()).isLastPage()) {
            mRecyclerView.removeItemDecoration(itemDecoration);
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void showMessage(String tips) {
        ToastUtils.show(getContext(), tips);
    }

    @Override
    public void onError(Throwable error, boolean abortPage) {

    }

    @Override
    public void onLoadMore() {
        ((DiscoverPresenter) getPresenter()).loadNextPage();
    }

    @Override
    public void setRefreshing(boolean b) {
        mRefreshLayout.setRefreshing(b);
    }

    protected DiscoverPresenter newPresenter(Context context) {
        return new DiscoverPresenter(context);
    }


    @Override
    protected void prepare() {
        // The adapter is built over the presenter's item list, so changes to that list show up
        // once onDataChanged notifies the adapter.
        adapter = new RecommendAdapter(((DiscoverPresenter) getPresenter()).getItems(), getContext(), mRecyclerView);
        itemDecoration = new FooterItemDecoration(getResources().getDrawable(R.drawable.end));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setRefreshing(false);
        // Only an empty list triggers a refresh, so a recreated view reuses the items the
        // presenter already holds.
        boolean isEmpty = ((DiscoverPresenter) getPresenter()).getItems().isEmpty();
        if (isEmpty) {
            ((DiscoverPresenter) getPresenter()).refresh();
        }

    }

    @Override
    public void setEmptyVisible(boolean visible) {
        if (visible) {
            // The stub can be inflated only once, so later calls reuse the stored view and only
            // change its visibility.
            if (emptyView == null) {
                showEmptyView();
            }
            // Hiding before the first show does nothing, because there is no inflated view yet.
            emptyView.setVisibility(View.VISIBLE);

        } else {
            if (null != emptyView) {

                emptyView.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public boolean isLoading() {
        return ((DiscoverPresenter) getPresenter()).isLoading();
    }

    @Override
    public void setPvTracking(boolean visible) {
        // The page view is logged when false is passed in, which is how the parent signals that it
        // has become shown.
        if (!visible) {
            HashMap<String, String> extra = new HashMap<>();
            extra.put("param_id", AppContext.getContext().getString(R.string.pv_statistics_mine_follow_designer_products));
            EventUtils.logEventWithParams("pv_statistics", extra);
        }
    }

    @Override
    public boolean hasLoadedAll() {
        return ((DiscoverPresenter) getPresenter()).isLastPage();
    }

    private void showEmptyView() {
        // Replaces the stub with the empty layout and fills in its image and text. Tapping the
        // layout retries the refresh.
        emptyView = mEmptyViewStub.inflate();
        TextView txtEmptyTips = (TextView) emptyView.findViewById(R.id.text_empty_tips);
        ImageView imgNetworkErrBg = (ImageView) emptyView.findViewById(R.id.network_err_img);
        imgNetworkErrBg.setBackgroundResource(R.drawable.no_cllection_bg_black);
        txtEmptyTips.setText(getString(R.string.mine_followed_products_empty_tips));
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DiscoverPresenter) getPresenter()).refresh();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing this makes the next empty state inflate the new view's stub instead of reusing
        // a view from the destroyed layout.
        emptyView = null;


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs the same page-view event as setPvTracking whenever the pager makes this page the
        // visible one.
        if (isVisibleToUser) {
            HashMap<String, String> extra = new HashMap<>();
            extra.put("param_id", AppContext.getContext().getString(R.string.pv_statistics_mine_follow_designer_products));
            EventUtils.logEventWithParams("pv_statistics", extra);
        }
    }
}
