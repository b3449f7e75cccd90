/*
 * Shows a designer's articles as a paged list, and each tapped item opens the daily article
 * screen. The fragment's single presenter is a FeedPresenter from createFeedPresenter, and it owns
 * the item list that prepare hands to the adapter. RecyclerHelper calls onLoadMore to fetch
 * further pages, and the presenter reports each change through onDataChanged, which forwards it to
 * the adapter. The refresh, error and empty-view callbacks do nothing here, and the list is given
 * to ScrollHelper as the scrollable host.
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

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.EnabledCountHolder;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.daily.view.DailyActivity;
import com.garvinex.zuiworld.features.designer.loader.FeedPresenter;
import com.garvinex.zuiworld.features.designer.view.adapter.DesignerDetailArticleAdapter;
import com.garvinex.zuiworld.features.designer.view.contract.ShopListView;
import com.garvinex.zuiworld.features.product.view.ScrollHelper;

public class DesignerArticleFragment extends PresenterFragment
        implements RecyclerHelper.LoadMoreListener, ShopListView, ScrollHelper.ScrollableHost {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private DesignerDetailArticleAdapter adapter;

    public DesignerArticleFragment() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_article_fragment;
    }

    @Override
    protected BasePresenter createPresenter(Context context) {
        // The presenter created here is read back through getPresenter and cast to FeedPresenter
        // in prepare, onLoadMore, isLoading and hasLoadedAll.
        return createFeedPresenter(context);
    }

    @Override
    protected void initListeners(View view) {
        // Uses the adapter built in prepare, so prepare must run before initListeners.
        adapter.setOnItemClickListener(new ItemClickListener<DailyModel>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onItemClick(View itemView, DailyModel item, int position) {
                // Each tap opens DailyActivity with the tapped article as extra_model; the
                // position is not passed on.
                Intent intent = new Intent(getContext(), DailyActivity.class);
                intent.putExtra("extra_model", item);
                DesignerArticleFragment.this.startActivity(intent);
                EventUtils.logEvent("click_designer_article");
            }
        });
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // Passes this fragment as the load-more listener so that RecyclerHelper calls onLoadMore,
        // here with no custom loading-row creator.
        RecyclerHelper.with(mRecyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .build()
                .setHasMoreDataToLoad(false);
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType changeType, int start, int count) {
        switch (changeType) {
            case DataSetChanged:
                adapter.notifyDataSetChanged();
                // A full reload also posts an EnabledCountHolder built with false and 1 to the
                // event bus, for whichever subscribers handle it.
                BusHelper.post(new EnabledCountHolder(false, 1));
                break;
            case ItemRangeInsert:
                // Inserting with start 10 and count 5 notifies rows 10 to 14, and the rows before
                // them keep their views.
                adapter.notifyItemRangeInserted(start, count);
                break;
            case ItemChanged:
                adapter.notifyItemChanged(start);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable ex, boolean isPullRefresh) {
    }

    @Override
    public void onLoadMore() {
        ((FeedPresenter) getPresenter()).loadNextPage();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    /**
     * Subclasses can return a FeedPresenter subclass here; the return type keeps the casts on
     * getPresenter valid.
     */
    protected FeedPresenter createFeedPresenter(Context context) {
        return new FeedPresenter(context);
    }

    @Override
    protected void prepare() {
        // The adapter reads the presenter's own item list. Every change to that list must be
        // followed by the matching notification in onDataChanged.
        adapter = new DesignerDetailArticleAdapter(getActivity(),
                ((FeedPresenter) getPresenter()).getItems());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDivider(new ColorDrawable(getResources().getColor(R.color.black)));
        itemDecoration.setDrawLast(true);
        itemDecoration.setDividerSize(0);
        itemDecoration.setItemSpacing(
                getResources().getDimensionPixelOffset(R.dimen.item_margin_medium));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(adapter);
        // Turns off nested scrolling, so the list does not pass its scroll to an enclosing
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
    }

    @Override
    public boolean isLoading() {
        return ((FeedPresenter) getPresenter()).isLoading();
    }

    @Override
    public boolean hasLoadedAll() {
        return ((FeedPresenter) getPresenter()).isLastPage();
    }

    @Override
    public View getHostView() {
        return mRecyclerView;
    }

    /**
     * This only scrolls back to the top. It needs a StaggeredGridLayoutManager on the
     * list, or the cast throws ClassCastException.
     */
    @Override
    public void scrollToTop() {
        ((StaggeredGridLayoutManager) mRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(0, 0);
    }
}
