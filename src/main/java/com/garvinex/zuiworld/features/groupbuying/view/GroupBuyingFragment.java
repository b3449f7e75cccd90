/*
 * Shows the group-buying bookings as a vertical pull-to-refresh list backed by
 * GroupBuyingPresenter. The presenter drives the view through the contract methods onDataChanged,
 * setRefreshing and setEmptyViewVisible. The fragment asks the presenter to refresh on a pull, on
 * an empty-view tap, on first preparation and on a GroupBuyingPaidEvent from the bus, and to load
 * the next page when the list nears its end. The adapter is built on the presenter's own booking
 * list, which the presenter fills in place.
 */
package com.garvinex.zuiworld.features.groupbuying.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver.ChangeType;
import com.garvinex.zuiworld.base.mvp.Presenter;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.bus.event.GroupBuyingPaidEvent;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.common.decoration.FooterItemDecoration;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.features.groupbuying.presenter.GroupBuyingPresenter;
import com.garvinex.zuiworld.features.groupbuying.view.adapter.GroupBuyingAdapter;
import com.garvinex.zuiworld.features.groupbuying.view.contract.GroupBuyingViewContract;

public class GroupBuyingFragment extends PresenterFragment
        implements RecyclerHelper.LoadMoreListener, GroupBuyingViewContract {

    @Bind(R.id.groupbuying_rv)
    RecyclerView mGroupbuyingRv;
    @Bind(R.id.groupbuying_refresh_layout)
    PTRefreshLayout mGroupbuyingRefreshLayout;
    @Bind(R.id.empty_view_stub)
    protected ViewStubCompat mEmptyViewStub;

    private GroupBuyingAdapter adapter;
    private View emptyView;
    private RecyclerView.ItemDecoration decoration;


    @Override
    protected int getLayoutId() {
        return R.layout.group_buying_fragment;
    }

    @Override
    protected Presenter createPresenter(final Context context) {
        return newPresenter(context);
    }

    @Override
    protected void initView(final View rootView) {
        // Pull-to-refresh always restarts from page 1.
        mGroupbuyingRefreshLayout.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((GroupBuyingPresenter) getPresenter()).refresh();
            }
        });

    }

    @Override
    protected void initData(final View rootView, final Bundle savedInstanceState) {
        // Footer decoration drawn with the end drawable, which onDataChanged attaches after each
        // data change.
        decoration = new FooterItemDecoration(getResources().getDrawable(R.drawable.end), true);

        // 1: vertical list
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDivider(new ColorDrawable(getResources().getColor(R.color.black)));
        dividerItemDecoration.setDrawLast(true);
        dividerItemDecoration.setDrawFirst(false);
        dividerItemDecoration.setDrawLast(false);
        dividerItemDecoration.setDividerSize(getResources().getDimensionPixelOffset(R.dimen.item_margin_medium));

        mGroupbuyingRv.addItemDecoration(dividerItemDecoration);

        // The adapter is handed the presenter's list object, the same one the presenter clears and
        // refills.
        adapter = new GroupBuyingAdapter(getContext(), ((GroupBuyingPresenter) getPresenter()).getBookings());
        adapter.setCurrentTime(System.currentTimeMillis());

        mGroupbuyingRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mGroupbuyingRv.setAdapter(adapter);
        // Makes this fragment the load-more listener with a trigger threshold of 2, after which
        // onLoadMore asks for the next page.
        RecyclerHelper.with(mGroupbuyingRv, this).setLoadingTriggerThreshold(2).build();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataChanged(ChangeType changeType, int startIndex, int itemCount) {
        // Any data change also ends the refresh indicator.
        setRefreshing(false);

        // In both handled branches the footer decoration is removed first and then added back
        // after the branch.
        if (changeType == ChangeType.DataSetChanged) {
            adapter.setItems(((GroupBuyingPresenter) getPresenter()).getBookings());
            adapter.notifyDataSetChanged();
            mGroupbuyingRv.removeItemDecoration(decoration);
        } else if (changeType == ChangeType.ItemInsert) {
            adapter.setItems(((GroupBuyingPresenter) getPresenter()).getBookings());
            adapter.notifyItemInserted(startIndex);
            mGroupbuyingRv.removeItemDecoration(decoration);
        }

        mGroupbuyingRv.addItemDecoration(decoration);
    }

    @Override
    public void onError(Throwable throwable, boolean endOfList) {

        mGroupbuyingRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onLoadMore() {
        ((GroupBuyingPresenter) getPresenter()).loadNextPage();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mGroupbuyingRefreshLayout.setRefreshing(refreshing);
    }

    protected GroupBuyingPresenter newPresenter(Context context) {
        return new GroupBuyingPresenter(context);
    }

    @Override
    public void setEmptyViewVisible(final boolean isVisible) {

        // The stub is inflated only the first time the empty view is shown. Hiding it before then
        // does nothing, because there is no view yet.
        if (isVisible) {
            if (emptyView == null) {
                inflateEmptyView();
            }

            emptyView.setVisibility(View.VISIBLE);
        } else if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean isLoading() {
        // isLoading and hasLoadedAll answer directly from the presenter's loading and has-next
        // flags.
        return ((GroupBuyingPresenter) getPresenter()).isLoading();
    }

    @Override
    public boolean hasLoadedAll() {
        return ((GroupBuyingPresenter) getPresenter()).isLastPage();
    }

    protected void inflateEmptyView() {
        // A ViewStub can be inflated only once, which is why the result is kept in emptyView and
        // checked for null before inflating.
        emptyView = mEmptyViewStub.inflate();
        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ((GroupBuyingPresenter) getPresenter()).refresh();
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields through the view binder right after the base class creates
        // the root view.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in prepare, so bus events stop reaching this fragment.
        BusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Forgetting emptyView makes the next view inflate the empty view again from its new stub,
        // instead of reusing a view from the destroyed layout.
        emptyView = null;
    }

    @Override
    protected void prepare() {

        // Registers for the bus so GroupBuyingPaidEvent reaches onRefreshData.
        BusHelper.register(this);

        // Posting defers the first refresh to the refresh layout's message queue instead of
        // running it inside prepare.
        mGroupbuyingRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                ((GroupBuyingPresenter) getPresenter()).refresh();
            }
        });
    }

    /**
     * A GroupBuyingPaidEvent from the bus reloads the list from page 1.
     */
    @Subscribe
    public void onRefreshData(GroupBuyingPaidEvent event) {
        ((GroupBuyingPresenter) getPresenter()).refresh();
    }
}
