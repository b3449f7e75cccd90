/*
 * Lists one user's marked or liked articles, chosen by the liked flag, with pull-to-refresh,
 * paging on scroll and an empty-state placeholder. An ArticleListPresenter owns the article list
 * and the loading state. prepare wraps that list in a MineCollectionsAdapter and posts the first
 * refresh. The presenter then reports back through onDataChanged, setRefreshing, onError and
 * showEmptyView, while onLoadMore, isLoading and hasLoadedAll pass paging requests and questions
 * to it.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.daily.view.DailyActivity;
import com.garvinex.zuiworld.features.mine.presenter.ArticleListPresenter;
import com.garvinex.zuiworld.features.mine.view.adapter.MineCollectionsAdapter;
import com.garvinex.zuiworld.features.mine.view.contract.MineBaseView;
import com.garvinex.zuiworld.features.user.model.UserModel;

/**
 * mine collect and liked ui
 */
public class MineDailyFragment extends PresenterFragment implements
        RecyclerHelper.LoadMoreListener, MineBaseView {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    PTRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.empty_view_stub)
    ViewStubCompat mViewStubCompat;
    View emptyView;
    TextView emptyTipsView;


    private MineCollectionsAdapter adapter;
    private boolean liked = false;

    /**
     * Stores liked both on the instance and in the arguments bundle; only the bundle survives when
     * the system recreates the fragment through its no-argument constructor, which is why
     * createDailyPresenter reads it back.
     */
    public static MineDailyFragment newInstance(boolean liked, UserModel user) {
        MineDailyFragment fragment = new MineDailyFragment();
        fragment.liked = liked;
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_model", user);
        bundle.putBoolean("extra_liked", liked);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_list_fragment;
    }

    @Override
    protected BasePresenter createPresenter(Context context) {
        return createDailyPresenter(context);
    }

    /**
     * The click listener goes on the adapter made in prepare, so prepare must have run before this
     * method or adapter is still null.
     */
    @Override
    protected void initView(View view) {

        mSwipeRefreshLayout.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ArticleListPresenter) getPresenter()).refresh();
            }
        });

        adapter.setOnItemClickListener(new ItemClickListener<DailyModel>() {
            @Override
            public void onItemClick(View view, DailyModel model, int position) {
                Intent intent = new Intent(getContext(), DailyActivity.class);
                intent.putExtra("extra_model", model);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // Hooks scroll-based loading to this fragment as the LoadMoreListener, with a trigger
        // threshold of 2 and a loading row; loading more starts switched off here.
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
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            case ItemRangeInsert:
                adapter.notifyItemRangeInserted(start, count);
                break;
            case ItemChanged:
                adapter.notifyItemChanged(start);
                break;
        }
    }

    @Override
    public void onError(Throwable error, boolean isLoadMore) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        ((ArticleListPresenter) getPresenter()).loadMore();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Falls back to the current liked field, which is false unless newInstance set it, when there
     * are no arguments or the key is absent. For example, the second tab made with
     * newInstance(true, user) still gets a liked-articles presenter after recreation.
     */
    protected ArticleListPresenter createDailyPresenter(Context context) {
        Bundle args = getArguments();
        if (args != null) {
            liked = args.getBoolean("extra_liked", liked);
        }
        return new ArticleListPresenter(context, liked);
    }

    @Override
    protected void prepare() {
        // The adapter holds the presenter's own article list, so notifications from onDataChanged
        // must match changes the presenter has already made to it.
        adapter = new MineCollectionsAdapter(getContext(), ((ArticleListPresenter) getPresenter()).getArticles());
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        decoration.setDivider(new ColorDrawable(getResources().getColor(R.color.black)));
        decoration.setDrawLast(true);
        decoration.setDrawFirst(true);
        decoration.setDividerSize(getResources().getDimensionPixelOffset(R.dimen.item_margin_medium));
        decoration.setFirstItemTop(getResources().getDimensionPixelOffset(R.dimen.item_margin_medium));
        decoration.setLastItemBottom(getResources().getDimensionPixelOffset(R.dimen.item_margin_medium));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(adapter);
        // Posted to the refresh layout's queue so the first refresh runs after the current setup
        // pass rather than inside it.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                ((ArticleListPresenter) getPresenter()).refresh();
            }
        });
    }

    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            // A stub can be inflated only once and is then removed from its parent. Inflation
            // therefore happens only while the stub is still attached, and later calls reuse
            // emptyView.
            if (emptyView == null || mViewStubCompat.getParent() != null) {
                emptyView = mViewStubCompat.inflate();
                emptyTipsView = (TextView) emptyView.findViewById(R.id.text_empty_tips);
                emptyTipsView.setText(getString(R.string.mine_list_empty_tips));
            }
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public boolean isLoading() {
        return ((ArticleListPresenter) getPresenter()).isLoading();
    }


    @Override
    public boolean hasLoadedAll() {
        return ((ArticleListPresenter) getPresenter()).isLastPage();
    }


}
