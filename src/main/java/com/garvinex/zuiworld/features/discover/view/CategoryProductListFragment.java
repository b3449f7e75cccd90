/*
 * Shows a paged, pull-to-refresh list of products for one category, with a spinner to switch
 * categories and an empty view that is inflated only when first needed. A DiscoverProductPresenter
 * owns the product and category lists, the selected category and the paging state. The fragment
 * forwards refresh, next-page, category, like and unlike actions to the presenter, and it redraws
 * in onDataChanged. prepare builds the adapters over the presenter's lists, and initView then
 * attaches listeners to them, so prepare must run before initView. Page-view events carrying the
 * category name are logged when the page becomes visible and from setPvTracking.
 */
package com.garvinex.zuiworld.features.discover.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;

import butterknife.Bind;

import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.decoration.FooterItemDecoration;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.LoadingAdapter;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.custom.views.spinner.NiceSpinner;
import com.garvinex.zuiworld.custom.views.spinner.SpinnerAdapter;
import com.garvinex.zuiworld.features.designer.view.activity.DesignerDetailActivity;
import com.garvinex.zuiworld.features.discover.model.Category;
import com.garvinex.zuiworld.features.discover.model.FeedItem;
import com.garvinex.zuiworld.features.discover.presenter.DiscoverProductPresenter;
import com.garvinex.zuiworld.features.discover.view.callback.DiscoverCallback;
import com.garvinex.zuiworld.features.discover.view.adapter.CategorySpinnerAdapter;
import com.garvinex.zuiworld.features.discover.view.adapter.RecommendAdapter;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

import java.util.HashMap;

public class CategoryProductListFragment extends PresenterFragment implements RecyclerHelper.LoadMoreListener, DiscoverView, DiscoverCallback {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    PTRefreshLayout mRefreshLayout;
    @Bind(R.id.category_box)
    NiceSpinner mCategoryBox;
    @Bind(R.id.empty_view_stub)
    ViewStubCompat mEmptyViewStub;

    /**
     * Created in prepare over the presenter's product list and null until then; initView calls it
     * directly.
     */
    private RecommendAdapter adapter;
    /**
     * A single footer instance created in prepare; onDataChanged removes it before each add, so it
     * is attached at most once.
     */
    private RecyclerView.ItemDecoration footerDecoration;
    /**
     * Inflated from mEmptyViewStub on first use; cleared in onDestroyView so that a new view
     * inflates its own stub.
     */
    View emptyView;

    /**
     * Spinner adapter over the presenter's category list; it is notified whenever the categories
     * or the selection change.
     */
    SpinnerAdapter<Category> categoryAdapter = null;

    /**
     * Set only by newInstance and read only for page-view event names; while it is null, no
     * page-view event is logged.
     */
    private Category category;

    /**
     * The category is stored both in the arguments bundle and directly in the field; this class
     * reads only the field.
     */
    public static Fragment newInstance(Category model) {
        CategoryProductListFragment fragment = new CategoryProductListFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_model", model);
        fragment.category = model;
        fragment.setArguments(args);
        return fragment;
    }

    private void initEmptyView() {
        // A view stub can be inflated only once, which is why setEmptyViewVisible calls this only
        // while emptyView is null.
        emptyView = mEmptyViewStub.inflate();
        // Tapping the empty view retries by asking the presenter for the first page again.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DiscoverProductPresenter) getPresenter()).loadFirstPage();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.category_prdocut_list_fragment;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public void openLogin(Bundle extras) {
        // Starts the login screen with a tip. Any given extras are copied onto the intent;
        // onLoginRequired passes null.
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra("extra_login_tips", getString(R.string.like_login_tips));
        if (extras != null)
            intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    protected void initView(View view) {
        mCategoryBox.setSpinnerListener(new NiceSpinner.SpinnerEventsListener() {
            @Override
            public void onOpened() {
                EventUtils.logEvent("click_product_category_expand_btn");
            }

            @Override
            public void onClosed() {

            }
        });

        // Picking a category stores it in the presenter and reloads page one. The spinner adapter
        // is then notified so the list redraws with the new selection.
        mCategoryBox.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                EventUtils.logEvent("click_product_category_expand_list_item");
                ((DiscoverProductPresenter) getPresenter()).setSelectedCategory((Category) o);
                ((DiscoverProductPresenter) getPresenter()).loadFirstPage();
                categoryAdapter.notifyDataSetChanged();
            }
        });

        // Row callbacks either open another screen or hand the feed item, row position and like
        // state to the presenter. A login request opens the login screen without extras.
        adapter.setActionListener(new RecommendAdapter.ActionListener() {
            @Override
            public void onLoginRequired() {
                openLogin(null);
            }

            @Override
            public void onBallClick(final FeedItem item, int index, int state, View view) {

            }

            @Override
            public void onItemClick(FeedItem item, int position, View view) {
                EventUtils.logEvent("click_product_category_list_item_goto_detaile");
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                ProductModel model = item.getProduct();
                model.setDesigner(item.getProduct().getDesigner());
                intent.putExtra("extra_model", model);
                intent.putExtra("extra_position", position);
                // The detail screen is opened for a result with request code 2 and receives the
                // product and its list position as extras.
                startActivityForResult(intent, 2);
            }

            @Override
            public void onLike(FeedItem feedItem, int position, View view, int state) {
                ((DiscoverProductPresenter) getPresenter()).like(feedItem, position, state);
            }

            @Override
            public void onDesignerClick(FeedItem item, int position, View view) {
                Intent intent = new Intent(getContext(), DesignerDetailActivity.class);
                intent.putExtra("extra_model", item.getProduct().getDesigner());
                startActivity(intent);
            }

            @Override
            public void onUnlike(FeedItem feedItem, int position, View view, int state) {
                ((DiscoverProductPresenter) getPresenter()).unlike(feedItem, position, state);
            }
        });

        // Pull-to-refresh always restarts from the first page rather than reloading the current
        // one.
        mRefreshLayout.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DiscoverProductPresenter) getPresenter()).loadFirstPage();
            }
        });
    }

    @Override
    protected void initData(View view, Bundle state) {
        // Change animations are off and the move and change durations are zero, so row updates
        // such as a like toggle redraw in place without fading or sliding.
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        animator.setMoveDuration(0L);
        animator.setChangeDuration(0l);
        mRecyclerView.setItemAnimator(animator);
        // Registers this fragment as the load-more listener, so onLoadMore requests the next page.
        // A loading row from LoadingAdapter is added, and the helper starts with
        // setHasMoreDataToLoad(false).
        RecyclerHelper.with(mRecyclerView, this)
                .setLoadingTriggerThreshold(2)
                .setLoadingListItemCreator(new LoadingAdapter())
                .addLoadingListItem(true)
                .build()
                .setHasMoreDataToLoad(false);
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType type, int position, int count) {
        switch (type) {
            case DataSetChanged:
                // On a full reset the spinner is shown only when categories exist. Its selection
                // is set to the index of the presenter's selected category within that list.
                if (((DiscoverProductPresenter) getPresenter()).getCategories() != null
                        && !((DiscoverProductPresenter) getPresenter()).getCategories().isEmpty()) {
                    mCategoryBox.setVisibility(View.VISIBLE);
                    categoryAdapter.notifyDataSetChanged();
                    mCategoryBox.setSelectedIndex(((DiscoverProductPresenter) getPresenter()).getCategories()
                            .indexOf(((DiscoverProductPresenter) getPresenter()).getSelectedCategory()));
                } else
                    mCategoryBox.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // Jumps back to the top and drops the footer, because a reset list may have
                // further pages; the check below adds the footer back only on the last page.
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.removeItemDecoration(footerDecoration);
                break;
            // Inserted ranges and single-row changes are passed to the adapter with the
            // presenter's position and count, without rebinding the rest of the list.
            case ItemRangeInsert:
                adapter.notifyItemRangeInserted(position, count);
                break;
            case ItemChanged:
                adapter.notifyItemChanged(position);
                break;
        }

        // Runs after every change type, but only once the presenter reports the last page.
        if (((DiscoverProductPresenter) getPresenter()).isLastPage()) {
            // Removing first stops the same decoration from being attached twice when several
            // changes arrive after the last page, which would draw the footer more than once.
            mRecyclerView.removeItemDecoration(footerDecoration);
            mRecyclerView.addItemDecoration(footerDecoration);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getContext(), message);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {

    }

    @Override
    public void onLoadMore() {
        ((DiscoverProductPresenter) getPresenter()).loadNextPage();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    protected DiscoverProductPresenter newPresenter(Context context) {
        return new DiscoverProductPresenter(context);
    }

    @Override
    protected void prepare() {
        // The product adapter and the footer are built here, before initView attaches its
        // listeners to the adapter.
        adapter = new RecommendAdapter(
                ((DiscoverProductPresenter) getPresenter()).getProducts(),
                getContext(), mRecyclerView
        );
        footerDecoration = new FooterItemDecoration(getResources().getDrawable(R.drawable.end));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setRefreshing(false);

        categoryAdapter = new CategorySpinnerAdapter<>(((DiscoverProductPresenter) getPresenter()).getCategories(), getContext());
        mCategoryBox.setAdapter(categoryAdapter);

        // Here the spinner also needs products to be present, unlike the full reset in
        // onDataChanged, which checks only the categories.
        if (((DiscoverProductPresenter) getPresenter()).getCategories() != null
                && !((DiscoverProductPresenter) getPresenter()).getCategories().isEmpty()
                && !((DiscoverProductPresenter) getPresenter()).getProducts().isEmpty()) {
            mCategoryBox.setVisibility(View.VISIBLE);
            mCategoryBox.setSelectedIndex(((DiscoverProductPresenter) getPresenter()).getCategories()
                    .indexOf(((DiscoverProductPresenter) getPresenter()).getSelectedCategory()));
        } else
            mCategoryBox.setVisibility(View.GONE);

        // A load starts only when the product list is empty, so products the presenter already
        // holds are shown without a new request.
        if (((DiscoverProductPresenter) getPresenter()).getProducts().isEmpty()) {
            ((DiscoverProductPresenter) getPresenter()).loadFirstPage();
        }
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        // Showing the empty view inflates the stub on first use and reuses it afterwards. Hiding
        // it before it exists does nothing, so the stub is never inflated just to be hidden.
        if (visible) {
            if (emptyView == null)
                initEmptyView();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isLoading() {
        // The fragment keeps no loading flag of its own; it reports the presenter's state.
        return ((DiscoverProductPresenter) getPresenter()).isLoading();
    }

    /**
     * Logs a page-view event with the category name only when isResume is false; a resume logs
     * nothing here.
     */
    @Override
    public void setPvTracking(boolean isResume) {
        if (!isResume && category != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("param_id", AppContext.getContext().getString(R.string.pv_statistics_category_list, category.getName()));
            EventUtils.logEventWithParams("pv_statistics", params);
        }
    }

    @Override
    public boolean hasLoadedAll() {
        // Uses the same last-page flag that onDataChanged checks before adding the footer.
        return ((DiscoverProductPresenter) getPresenter()).isLastPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes a later setEmptyViewVisible(true) inflate the new view's
        // stub instead of using one from the destroyed view.
        emptyView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible with a category set, it logs the same page-view event
        // as setPvTracking; becoming hidden logs nothing.
        if (isVisibleToUser) {
            if (category != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("param_id", AppContext.getContext().getString(R.string.pv_statistics_category_list, category.getName()));
                EventUtils.logEventWithParams("pv_statistics", params);
            }
        }
    }
}
