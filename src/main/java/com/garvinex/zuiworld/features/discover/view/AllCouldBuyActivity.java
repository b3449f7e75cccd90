/*
 * Shows a two-column grid of products that can be bought, with pull-to-refresh and paged loading,
 * all driven by a DiscoverPresenter. The first deferred refresh, the pull gesture and load-more
 * requests go to the presenter. The presenter reports back through onDataChanged, showRefresh and
 * setEmptyVisible, and this view answers isLoading and canLoadMore from the presenter's state. A
 * divider decoration is kept attached only while further pages remain.
 */
package com.garvinex.zuiworld.features.discover.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.library.ui.utils.DensityUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.activity.BaseActivity;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.base.mvp.BaseView;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.common.decoration.SpaceItemDecoration;
import com.garvinex.zuiworld.custom.views.LoadMoreFooter;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerViewHelper;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.features.discover.presenter.DiscoverPresenter;
import com.garvinex.zuiworld.features.discover.view.contract.DiscoverView;
import com.garvinex.zuiworld.features.discover.view.adapter.AllCouldBuyAdapter;

public class AllCouldBuyActivity extends BaseActivity implements RecyclerViewHelper.LoadMoreListener, DiscoverView {

    private AllCouldBuyAdapter adapter;

    @Bind(R.id.all_could_buy_rv)
    RecyclerView mAllCouldBuyRv;
    @Bind(R.id.all_could_buy_prl)
    PTRefreshLayout mAllCouldBuyPrl;
    @Bind(R.id.network_err_img)
    ImageView mNetworkErrImg;
    @Bind(R.id.text_empty_tips)
    TextView mTextEmptyTips;
    @Bind(R.id.error_view_box)
    LinearLayout mErrorViewBox;
    @Bind(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    private RecyclerView.ItemDecoration itemDecoration;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return createDiscoverPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_could_buy_activity;
    }

    @Override
    protected void initAdapter() {
        // The adapter reads its items from the list returned by getProducts; onDataChanged passes
        // only change notifications to it, never new data.
        adapter = new AllCouldBuyAdapter(((DiscoverPresenter) getPresenter()).getProducts(), this);
        mAllCouldBuyRv.setLayoutManager(new GridLayoutManager(this, 2));
        mAllCouldBuyRv.setAdapter(adapter);
        // Posting defers the first refresh until the refresh layout's queue runs it, after this
        // setup call has returned.
        mAllCouldBuyPrl.post(new Runnable() {
            @Override
            public void run() {
                ((DiscoverPresenter) getPresenter()).refresh();
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        // setElevation exists only from API 21, hence the version check; zero elevation removes
        // the toolbar's shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mToolbar.setElevation(0.0F);
        }
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtils.convertDimension(this, getResources().getDimension(R.dimen.bottom_bar_txt_padding_top)));
        mAllCouldBuyRv.addItemDecoration(spaceItemDecoration);
        // Created here but not attached; onDataChanged adds it while the presenter still has pages
        // to load.
        itemDecoration = new DividerItemDecoration(getResources().getDrawable(R.drawable.end), true);
        // The span count of 2 has to match the GridLayoutManager set in initAdapter.
        RecyclerViewHelper.attach(mAllCouldBuyRv, this)
                .setSpanCount(2)
                .setFooter(new LoadMoreFooter())
                .setLoadMoreEnabled(true)
                .build()
                .setAutoLoad(false);
    }

    @Override
    protected void initListeners() {
        mAllCouldBuyPrl.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DiscoverPresenter) getPresenter()).refresh();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.all_could_buy_title);
    }


    @Override
    public void onDataChanged(BaseView.ChangeType changeType, int positionStart, int itemCount) {

        // Any data arrival ends the refresh spinner. The divider is removed before it may be
        // re-added, so it is not attached twice: a DataSetChanged with more pages pending removes
        // it and adds it back once, while the last page leaves it off.
        showRefresh(false);
        if (changeType == BaseView.ChangeType.DataSetChanged) {
            adapter.notifyDataSetChanged();
            mAllCouldBuyRv.removeItemDecoration(itemDecoration);
        } else if (changeType == BaseView.ChangeType.ItemRangeInsert) {
            adapter.notifyItemRangeInserted(positionStart, itemCount);
            mAllCouldBuyRv.removeItemDecoration(itemDecoration);
        }
        if (!((DiscoverPresenter) getPresenter()).isAllLoaded()) {
            mAllCouldBuyRv.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void onError(Throwable e, boolean isLoadingMore) {

    }

    @Override
    public void loadMore() {
        ((DiscoverPresenter) getPresenter()).loadNext();
    }

    @Override
    public void onLoadMoreState(boolean canLoadMore) {

    }

    @Override
    public void showRefresh(boolean isRefreshing) {
        mAllCouldBuyPrl.setRefreshing(isRefreshing);
    }

    @Override
    public boolean isLoading() {
        return ((DiscoverPresenter) getPresenter()).isLoading();
    }

    @Override
    public boolean canLoadMore() {
        return !((DiscoverPresenter) getPresenter()).isAllLoaded();
    }

    @Override
    public void setEmptyVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
        if (isVisible) {
            mLlEmptyView.setVisibility(View.VISIBLE);
        } else {
            mLlEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Protected so a subclass can supply another presenter; every getPresenter cast in this class
     * requires it to be a DiscoverPresenter.
     */
    protected DiscoverPresenter createDiscoverPresenter(Context context){
        return new DiscoverPresenter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
