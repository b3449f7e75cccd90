/*
 * Shows products in a staggered grid fed by ProductsPresenter and loads further pages as the list
 * is scrolled. prepare creates the adapter over the presenter's product list along with the
 * decorations. initView hooks cover taps to open the product detail screen, and initData attaches
 * the paging helper. The presenter reports changes through onDataChanged, which passes them to the
 * adapter and toggles an end-of-list footer. The remaining overrides expose presenter state and
 * the list view to the paging and scroll hosts.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.EnabledCountHolder;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.common.decoration.FooterItemDecoration;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.features.designer.loader.ProductsPresenter;
import com.garvinex.zuiworld.features.designer.view.contract.FollowListView;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;
import com.garvinex.zuiworld.features.product.view.ScrollHelper;
import com.garvinex.zuiworld.features.product.view.adapter.CommonStaggeredProductAdapter;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;

public class DesignerProductFragment extends PresenterFragment
        implements RecyclerHelper.LoadMoreListener, FollowListView, ScrollHelper.ScrollableHost {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in prepare; initView dereferences it, so prepare must have run first.
     */
    private CommonStaggeredProductAdapter adapter;
    /**
     * The end-of-list footer, held in a field so the same instance can be removed and added again.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.product_article_fragment;
    }

    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    protected void initView(View view) {
        adapter.setOnItemClickListener(new ItemClickListener<ProductModel>() {
            @Override
            public void onItemClick(View view, ProductModel model, int pos) {
                // Only taps on the cover image act; taps on other views in the item are ignored.
                switch (view.getId()) {
                    case R.id.img_cover:
                        // The extras carry the product, a flag marking the designer origin and the
                        // adapter position, and the result returns under request code 31.
                        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                        intent.putExtra("extra_model", model);
                        intent.putExtra("extra_from_designer", true);
                        intent.putExtra("extra_position", pos);
                        startActivityForResult(intent, 31);
                        EventUtils.logEvent("click_designer_product");
                        break;
                }
            }
        });

    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // Attaches the paging helper with this fragment as its listener, so onLoadMore asks the
        // presenter for the next page; it has a loading row, a trigger threshold of 2, and starts
        // flagged as having no more data.
        RecyclerHelper.with(mRecyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .build()
                .setHasMoreDataToLoad(false);
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType changeType, int positionStart, int itemCount) {
        switch (changeType) {
            case DataSetChanged:
                adapter.notifyDataSetChanged();
                // A full reset also announces a cleared count on the bus and drops the footer
                // until the presenter reports its last page again.
                BusHelper.post(new EnabledCountHolder(false, 0));
                mRecyclerView.removeItemDecoration(itemDecoration);
                break;
            case ItemRangeInsert:
                adapter.notifyItemRangeInserted(positionStart, itemCount);
                break;
            case ItemChanged:
                adapter.notifyItemChanged(positionStart);
                break;
        }
        // Show the end marker once every product is loaded
        if (((ProductsPresenter) getPresenter()).isLastPage()) {
            // Removing before adding keeps the footer from being attached twice when several
            // changes arrive after the last page.
            mRecyclerView.removeItemDecoration(itemDecoration);
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void onError(Throwable e, boolean flag) {

    }

    @Override
    public void onLoadMore() {
        ((ProductsPresenter) getPresenter()).loadNextPage();
    }

    @Override
    public void setEmptyViewVisible(boolean refreshing) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    /**
     * Overridable factory used by createPresenter; the casts throughout this class require an
     * override to return a ProductsPresenter or subclass.
     */
    protected ProductsPresenter newPresenter(Context context) {
        return new ProductsPresenter(context);
    }

    @Override
    protected void prepare() {
        adapter = new CommonStaggeredProductAdapter(getActivity(), ((ProductsPresenter) getPresenter()).getProducts());
        // Footer built once and reused; onDataChanged adds and removes it as loading state
        // changes.
        itemDecoration = new FooterItemDecoration(getResources().getDrawable(R.drawable.end));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        decoration.setDivider(new ColorDrawable(getResources().getColor(R.color.common_black_color)));
        decoration.setDrawLast(true);
        decoration.setDividerSize(0);
        decoration.setLastItemBottom(getResources().getDimensionPixelOffset(R.dimen.item_margin_medium));

        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * isLoading and hasLoadedAll answer straight from the presenter, so the paging state lives
     * there rather than in this fragment.
     */
    @Override
    public boolean isLoading() {
        return ((ProductsPresenter) getPresenter()).isLoading();
    }

    @Override
    public boolean hasLoadedAll() {
        return ((ProductsPresenter) getPresenter()).isLastPage();
    }

    /**
     * Hands the list itself to the scroll host as the scrollable view.
     */
    @Override
    public View getHostView() {
        return mRecyclerView;
    }

    /**
     * scrollToTop assumes the list's layout manager is a StaggeredGridLayoutManager; any other
     * manager makes the cast throw ClassCastException.
     */
    @Override
    public void scrollToTop() {
        ((StaggeredGridLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }
}
