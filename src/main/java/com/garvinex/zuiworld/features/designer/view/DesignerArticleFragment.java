/*
 * Lists a designer's articles in one tab of the designer detail screen and loads more pages as the
 * user scrolls. The adapter wraps the article list owned by DesignerArticlePresenter, and
 * onDataEvent receives how that list changed so the adapter can be notified. PagingHelper watches
 * the list and uses canLoadMore and onLoadMore, which forward to the presenter. The enclosing
 * scroll view reaches the list through getRecyclerView and resetScroll.
 */
package com.garvinex.zuiworld.features.designer.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.fragment.BaseFragment;
import com.garvinex.zuiworld.base.presenter.BasePresenter;
import com.garvinex.zuiworld.base.presenter.DataEvent;
import com.garvinex.zuiworld.common.event.EventBusHelper;
import com.garvinex.zuiworld.common.event.model.ListUpdatedEvent;
import com.garvinex.zuiworld.common.ui.DividerItemDecoration;
import com.garvinex.zuiworld.custom.views.loadmore.OnLoadMoreListener;
import com.garvinex.zuiworld.custom.views.loadmore.PagingHelper;
import com.garvinex.zuiworld.features.designer.presenter.DesignerArticlePresenter;
import com.garvinex.zuiworld.features.designer.view.adapter.DesignerDetailArticleAdapter;
import com.garvinex.zuiworld.features.product.view.ScrollableChild;

public class DesignerArticleFragment extends BaseFragment implements OnLoadMoreListener, DesignerArticleView, ScrollableChild {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private DesignerDetailArticleAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        // Reuses the shop fragment layout; the binder needs only its recycler_view id.
        return R.layout.shop_fragment_shop;
    }

    @Override
    protected void initViews() {
        // The adapter gets the presenter's own list, so the presenter must already exist when
        // initViews runs.
        mAdapter = new DesignerDetailArticleAdapter(d(), ((DesignerArticlePresenter) getPresenter()).getArticles());

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(c(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDividerDrawable(new ColorDrawable(getResources().getColor(R.color.light_gray)));
        // A divider is drawn below the last article as well, with its height taken from
        // articles_divide_height.
        dividerItemDecoration.setIncludeLastItem(true);
        dividerItemDecoration.setOffset(0);
        dividerItemDecoration.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.articles_divide_height));

        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mRecyclerView.setAdapter(mAdapter);
        // Nested scrolling is off so the list does not take part in scrolling with its scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public View getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void resetScroll() {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
        // Requires the list's layout manager to be a StaggeredGridLayoutManager, or this cast
        // throws.
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    protected void initListeners(View view) {
        mAdapter.setOnItemClickListener(new ArticleClickListener(this));
    }

    @Override
    public void onDataEvent(DataEvent event, int index, int count) {
        switch (event) {
            case DataSetChanged:
                mAdapter.notifyDataSetChanged();
                // A full reset also posts a ListUpdatedEvent on the event bus for other
                // components.
                EventBusHelper.post(new ListUpdatedEvent(false, 1));
                break;

            case ItemRangeInsert:
                // Announcing only the inserted range lets existing rows keep their state instead
                // of all being rebound.
                mAdapter.notifyItemRangeInserted(index, count);
                break;

            case ItemChanged:
                mAdapter.notifyItemChanged(index);

            default:
                break;
        }
    }

    @Override
    public void setRefreshing(boolean b) {

    }

    @Override
    public void onError(Throwable throwable, boolean b) {

    }

    @Override
    protected BasePresenter createModel(Context context) {
        // Delegates to createModel2, which returns the narrower DesignerArticlePresenter type and
        // can be overridden.
        return createModel2(context);
    }

    @Override
    protected void initFeatures(View view, Bundle savedInstanceState) {
        // Enables loading more on this list and starts the helper in the not-loading state; its
        // callbacks are this fragment's onLoadMore and canLoadMore.
        PagingHelper.with(mRecyclerView, this)
                .setThreshold(2)
                .setLoadMoreEnabled(true)
                .build()
                .setLoading(false);
    }

    @Override
    public void onLoadMore() {
        ((DesignerArticlePresenter) getPresenter()).loadMore();
    }

    @Override
    public boolean canLoadMore() {
        return ((DesignerArticlePresenter) getPresenter()).canLoadMore();
    }

    @Override
    public void showEmptyView(boolean b) {

    }

    @Override
    public boolean isEmpty() {
        return ((DesignerArticlePresenter) getPresenter()).isEmpty();
    }

    protected DesignerArticlePresenter createModel2(Context context) {
        return new DesignerArticlePresenter(context);
    }
}
