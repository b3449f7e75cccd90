/*
 * Shows a list of popular designers with pull-to-refresh and paging. PopularDesignerPresenter,
 * made by createModel, owns the designer list, and the adapter displays that same list. The
 * presenter reports each change through onDataChanged, which turns it into the matching adapter
 * notification. Loading starts with a refresh posted from initViews and repeats on each pull;
 * further pages come through onLoadMore, while hasLoadedAll and isLoading report the presenter's
 * paging state. initListeners needs mAdapter, which only initViews creates.
 */
package com.garvinex.zuiworld.features.designer.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.fragment.BaseFragment;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver.ChangeType;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.features.designer.loader.PopularDesignerPresenter;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.view.activity.DesignerDetailActivity;
import com.garvinex.zuiworld.features.designer.view.adapter.DesignerAdapter;
import com.garvinex.zuiworld.features.designer.view.contract.DesignerFullView;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

/**
 * 设计师列表
 */
public class DesignerFragment extends BaseFragment implements RecyclerHelper.LoadMoreListener, DesignerFullView {
    @Bind(R.id.pt_refresh_layout)
    PTRefreshLayout mPTRefreshLayout;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.layout_empty_rl)
    View mEmptyViewLL;

    private DesignerAdapter mAdapter;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return createModel(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_designer;
    }

    @Override
    protected void initViews() {
        // The adapter is given the presenter's data list. onDataChanged below tells it when that
        // data changes.
        mAdapter = new DesignerAdapter(getContext(), ((PopularDesignerPresenter) getPresenter()).getDesigners(), false, false);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Change animations are off and move and change durations are zero, so item updates show
        // at once without a cross-fade.
        animator.setSupportsChangeAnimations(false);
        animator.setMoveDuration(0L);
        animator.setChangeDuration(0L);
        mRecyclerView.setItemAnimator(animator);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        decoration.setDivider(new ColorDrawable(getResources().getColor(R.color.linecolor)));
        decoration.setDividerSize(getResources().getDimensionPixelOffset(R.dimen.designer_list_avatar_width));

        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);
        // post runs the first refresh later on the UI thread, after initViews has returned, rather
        // than inside it.
        mPTRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                ((PopularDesignerPresenter) getPresenter()).refresh();
            }
        });
    }

    @Override
    protected void initFeatures(View root, Bundle savedInstanceState) {
        // The built helper is not stored; this fragment is passed as its LoadMoreListener, and it
        // starts with more-data set to false.
        RecyclerHelper.with(mRecyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .build()
                .setHasMoreDataToLoad(false);
    }

    @Override
    protected void initListeners(View root) {
        mPTRefreshLayout.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((PopularDesignerPresenter) getPresenter()).refresh();
            }
        });

        mAdapter.setOnItemClickListener(new ItemClickListener<Designer>() {
            @Override
            public void onItemClick(View view, Designer item, int position) {
                Intent intent = new Intent(getActivity(), DesignerDetailActivity.class);
                // The designer and its list position travel with the intent, and the result comes
                // back under request code 22.
                intent.putExtra("extra_model", item);
                intent.putExtra("extra_position", position);
                startActivityForResult(intent, 22);
            }
        });
    }

    @Override
    public void onDataChanged(ChangeType event, int positionStart, int itemCount) {
        switch (event) {
            // Only a full reload stops the refresh spinner; inserts and single changes leave it as
            // it is, and any other type is ignored.
            case DataSetChanged:
                mAdapter.notifyDataSetChanged();
                mPTRefreshLayout.setRefreshing(false);
                break;
            case ItemRangeInsert:
                // positionStart and itemCount describe the appended rows: for example 20 and 10
                // for a second page of ten after twenty.
                mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                break;
            case ItemChanged:
                mAdapter.notifyItemChanged(positionStart);
                break;
        }
    }

    @Override
    public void onError(Throwable e, boolean isFromUI) {
        // Any error stops the spinner so the list does not stay stuck refreshing.
        mPTRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mPTRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Checks the presenter's list, which is the list the adapter shows.
     */
    public boolean isEmpty() {
        return ((PopularDesignerPresenter) getPresenter()).getDesigners().isEmpty();
    }

    public void startLoginActivity(Bundle bundle) {
        Intent intent = new Intent(getContext(), LoginActivity.class);

        // A null bundle gives an intent with no extras; either way the result uses request code
        // 21.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 21);
    }

    @Override
    public void onLoadMore() {
        ((PopularDesignerPresenter) getPresenter()).loadNextPage();
    }

    protected PopularDesignerPresenter createModel(Context context) {
        return new PopularDesignerPresenter(context);
    }

    @Override
    public boolean hasLoadedAll() {
        return ((PopularDesignerPresenter) getPresenter()).isLastPage();
    }

    @Override
    public boolean isLoading() {
        return ((PopularDesignerPresenter) getPresenter()).isLoading();
    }

    @Override
    public void setEmptyViewVisible(boolean show) {
        // GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
        mEmptyViewLL.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
