/*
 * Base fragment for a paged, pull-to-refresh list of designers; subclasses supply the list
 * presenter, the adapter and loadData. createPresenters builds the list presenter and a follow
 * presenter. prepare wires the adapter, animator and decorations, and it starts a first refresh
 * when no designers are loaded. initData installs paging through RecyclerHelper, and initListeners
 * hooks up refresh and item clicks, using the adapter that prepare created. The presenters report
 * back through onDataChanged, onError, setRefreshing and setEmptyViewVisible, which become adapter
 * notifications, spinner state and the end-of-list footer.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import butterknife.Bind;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.fragment.multi.MultiPresenterFragment;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.common.decoration.FooterItemDecoration;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.LoadingAdapter;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.features.designer.loader.DesignerFollowPresenter;
import com.garvinex.zuiworld.features.designer.loader.DesignerListPresenter;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.view.activity.DesignerDetailActivity;
import com.garvinex.zuiworld.features.designer.view.adapter.DesignerAdapter;
import com.garvinex.zuiworld.features.designer.view.contract.DesignerFullView;
import com.garvinex.zuiworld.features.designer.view.contract.DesignerItemView;
import com.garvinex.zuiworld.features.discover.view.DiscoverView;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsDesignerListFragment extends MultiPresenterFragment
        implements RecyclerHelper.LoadMoreListener, DesignerFullView, DesignerItemView, DiscoverView {

    @Bind(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    @Bind(R.id.swipe_refresh_layout)
    protected PTRefreshLayout mPTRefreshLayout;

    @Bind(R.id.empty_view_stub)
    protected ViewStubCompat mEmptyViewStub;

    /**
     * Null until showEmptyView inflates the stub. A stub can be inflated only once, so
     * setEmptyViewVisible inflates only while this is null, and onDestroyView resets it for the
     * next view hierarchy.
     */
    protected View emptyView;

    /**
     * Set in createPresenters; the list code here reads it through getDesignerPresenter, so it is
     * null before that call.
     */
    protected DesignerListPresenter presenter;
    protected DesignerFollowPresenter followPresenter;
    protected DesignerAdapter adapter;
    protected RecyclerView.ItemDecoration itemDecoration;

    public AbsDesignerListFragment() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.designer_fragment;
    }

    @Override
    public void openLogin(Bundle extras) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, 257);
    }

    @Override
    protected void initListeners(View view) {
        // Pull-to-refresh reloads through the list presenter. The spinner stops again in
        // onDataChanged on DataSetChanged, or in onError.
        mPTRefreshLayout.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onRefresh() {
                getDesignerPresenter().refresh();
            }
        });
        // Uses the adapter that prepare creates, so prepare must have run before initListeners.
        adapter.setOnItemClickListener(new ItemClickListener<Designer>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onItemClick(View itemView, final Designer item, final int position) {
                int id = itemView.getId();
                // The clicked child's id picks the action: the follow button toggles the follow
                // state, and any other view opens the designer detail.
                switch (id) {
                    case R.id.ripple_view_follow:
                        // Unfollowing asks for confirmation first, while following happens at
                        // once. The unfollow event is logged when the dialog is shown, before the
                        // user answers.
                        if (item.isFollowed()) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                            dialog.setMessage(getString(R.string.unfollow_tips, item.getName()));
                            dialog.setPositiveButton(getString(R.string.confirm),
                                    new DialogInterface.OnClickListener() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(Hack.class);
                                            }
                                        }

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                int which) {
                                            // item and position are final so that the dialog
                                            // callback acts on the row that was tapped, even
                                            // though it runs later.
                                            followPresenter.unfollowAt(item, position);
                                        }
                                    });
                            // A null listener makes the cancel button simply dismiss the dialog.
                            dialog.setNegativeButton(getString(R.string.cancel), null);
                            dialog.show();
                            EventUtils.logEventWithParams("click_designer_list_unfollow",
                                    EventUtils.buildEventParams(item));
                        } else {
                            followPresenter.followAt(item, position);
                            EventUtils.logEventWithParams(
                                    "click_designer_list_item_follow",
                                    EventUtils.buildEventParams(item));
                        }
                        break;
                    default:
                        // The detail screen receives the designer and its list position, and it is
                        // started for a result with request code 22.
                        Intent intent = new Intent(getActivity(),
                                DesignerDetailActivity.class);
                        intent.putExtra("extra_model", item);
                        intent.putExtra("extra_position", position);
                        startActivityForResult(intent, 22);
                        EventUtils.logEventWithParams("click_designer_list_item",
                                EventUtils.buildEventParams(item));
                        break;
                }
            }
        });
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // Passes this fragment as the load-more listener, so RecyclerHelper calls onLoadMore for
        // the next page and shows LoadingAdapter's row while loading.
        RecyclerHelper.with(mRecyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new LoadingAdapter())
                .build()
                .setHasMoreDataToLoad(false);
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType changeType, int start, int count) {
        // DataSetChanged is a full reload, so it stops the spinner and drops the footer; the check
        // below adds the footer back if the reload was the last page. ItemRangeInsert with start
        // 20 and count 10 notifies rows 20 to 29.
        switch (changeType) {
            case DataSetChanged:
                adapter.notifyDataSetChanged();
                mPTRefreshLayout.setRefreshing(false);
                mRecyclerView.removeItemDecoration(itemDecoration);
                break;
            case ItemRangeInsert:
                adapter.notifyItemRangeInserted(start, count);
                break;
            case ItemChanged:
                adapter.notifyItemChanged(start);
                break;
            default:
                break;
        }
        // The end marker is only shown once the last page has been loaded.
        if (getDesignerPresenter().isLastPage()) {
            // Removing before adding leaves a single footer when onDataChanged runs again after
            // the last page, because RecyclerView would otherwise hold the decoration twice.
            mRecyclerView.removeItemDecoration(itemDecoration);
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void showDesignerItem(Designer item, int position) {
        // Redraws only the given row, for example after its follow state changed.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onError(Throwable ex, boolean isPullRefresh) {
        // Only stops the spinner; the loaded rows and the footer stay as they are.
        mPTRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        getDesignerPresenter().loadNextPage();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mPTRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    protected List<BasePresenter> createPresenters(Context context) {
        // The subclass picks the list presenter, while every subclass gets the same kind of follow
        // presenter. The list order is list presenter first, then follow presenter.
        presenter = createListPresenter(context);
        followPresenter = new DesignerFollowPresenter<>(context);
        List<BasePresenter> presenters = new ArrayList<>();
        presenters.add(presenter);
        presenters.add(followPresenter);
        return presenters;
    }

    @Override
    protected void prepare() {
        adapter = createAdapter();
        // Kept in a field so onDataChanged adds and removes the same marker instance.
        itemDecoration = new FooterItemDecoration(
                getResources().getDrawable(R.drawable.end));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // With change animations off and zero move and change durations, a follow toggle redraws
        // its row in place without a crossfade.
        animator.setSupportsChangeAnimations(false);
        animator.setMoveDuration(0L);
        animator.setChangeDuration(0L);
        mRecyclerView.setItemAnimator(animator);
        // This local shadows the itemDecoration field. The divider is added once here, and
        // onDataChanged never removes it.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawLast(false);
        itemDecoration.setDivider(new ColorDrawable(getResources().getColor(R.color.black)));
        itemDecoration.setDividerSize(
                getResources().getDimensionPixelOffset(R.dimen.item_margin_small));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(adapter);
        // A refresh starts only when the presenter holds no designers. post defers it until after
        // the current pass of the main thread, when the adapter and decorations are attached.
        if (getDesignerPresenter().getDesigners().isEmpty()) {
            mRecyclerView.post(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    getDesignerPresenter().refresh();
                }
            });
        }
    }

    protected abstract DesignerAdapter createAdapter();

    @Override
    public void setEmptyViewVisible(boolean visible) {
        // Showing inflates the stub on first use. Hiding before any inflate does nothing, so no
        // empty view is created just to be hidden.
        if (visible) {
            if (emptyView == null) {
                showEmptyView();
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
        return getDesignerPresenter().isLoading();
    }

    public abstract DesignerListPresenter createListPresenter(Context context);

    protected void showEmptyView() {
        // inflate replaces the stub in the layout and returns the new view, and a tap on that view
        // retries by refreshing.
        emptyView = mEmptyViewStub.inflate();
        emptyView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                getDesignerPresenter().refresh();
            }
        });
    }

    @Override
    public void setPvTracking(boolean reset) {
        if (!reset) {
            loadData();
            onFragmentVisible();
        }
    }

    @Override
    public boolean hasLoadedAll() {
        // All pages are loaded exactly when the list presenter reports the last page, the same
        // check that adds the footer.
        return getDesignerPresenter().isLastPage();
    }

    /**
     * Empty hook for subclasses. It is called right after loadData each time the fragment becomes
     * visible or setPvTracking(false) runs.
     */
    protected void onFragmentVisible() {
    }

    protected abstract void loadData();

    public DesignerListPresenter getDesignerPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the inflated empty view so that the next view hierarchy inflates its own stub,
        // instead of showing a view from the destroyed one.
        emptyView = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every change to visible, not only the first, so loadData may be called many
        // times and must handle repeats.
        if (isVisibleToUser) {
            loadData();
            onFragmentVisible();
        }
    }
}
