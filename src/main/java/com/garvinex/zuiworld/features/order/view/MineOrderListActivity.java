/*
 * Shows the signed-in user's orders as a paged list whose data belongs to an OrderListPresenter.
 * The adapter is built in initViews over the list returned by getOrders(). The presenter changes
 * that list and reports each change through onDataChanged, which turns it into the matching
 * adapter notification. initData starts the first page load and hooks RecyclerHelper to
 * onLoadMore, isLoading and hasLoadedAll for the later pages. initListeners needs the adapter from
 * initViews, because the row actions are attached to it; each action opens another screen, or
 * confirms in a dialog and then hands the order to the presenter. The event bus registration made
 * in initViews lets payment results arrive until onDestroy unregisters it.
 */
package com.garvinex.zuiworld.features.order.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.OrderEntry;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.common.utils.AlipayHelper;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.LoadingAdapter;
import com.garvinex.zuiworld.custom.views.WarningToast;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.features.comment.view.CommentDetailActivity;
import com.garvinex.zuiworld.features.comment.view.PublishEvaluationProductActivity;
import com.garvinex.zuiworld.features.order.form.OrderListPresenter;
import com.garvinex.zuiworld.features.order.model.Order;
import com.garvinex.zuiworld.features.order.model.OrderSku;
import com.garvinex.zuiworld.features.order.view.adapter.MineOrderListAdapter;
import com.garvinex.zuiworld.features.order.view.contract.OrderDetailView;

import java.util.ArrayList;
import java.util.List;

public class MineOrderListActivity extends LoadingMvpActivity implements RecyclerHelper.LoadMoreListener, OrderDetailView {

    @Bind(R.id.root_view)
    ViewGroup mRootView;
    @Bind(R.id.empty_view_stub)
    ViewStub mEmptyViewStub;
    @Bind(R.id.empty_network_view_stub)
    ViewStub mNetworkEmptyViewStub;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    PTRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initViews over the presenter's order list; null until then, so initListeners and
     * onDataChanged depend on it existing.
     */
    private MineOrderListAdapter adapter;

    /**
     * Null until the matching setter first shows it, because a ViewStub can be inflated only once;
     * later calls reuse this view.
     */
    private View emptyView;
    private View networkEmptyView;

    /**
     * On "yes" the order is taken out of the presenter's list and its row removal is notified
     * before deleteOrder is called, so the row disappears without waiting for the presenter.
     * position must be the order's index in that list before the removal.
     */
    private void showDeleteConfirmDialog(final Order order, final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.are_you_sure_delete_order));
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((OrderListPresenter) getPresenter()).getOrders().remove(order);
                // The count of -1 is ignored, since the ItemRemoved case reads only the start
                // index.
                onDataChanged(AdapterDataObserver.ChangeType.ItemRemoved, position, -1);

                ((OrderListPresenter) getPresenter()).deleteOrder(order, position);
            }
        });

        builder.setNegativeButton(getString(R.string.no), null);
        builder.show();
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // Delegates to buildPresenter so that a subclass can supply its own OrderListPresenter.
        return buildPresenter(context);
    }

    private void inflateEmptyView() {
        emptyView = mEmptyViewStub.inflate();
    }

    private void inflateNetworkEmptyView() {
        networkEmptyView = mNetworkEmptyViewStub.inflate();
        // Tapping the network error view retries by loading the first page again.
        networkEmptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ((OrderListPresenter) getPresenter()).loadFirstPage();
            }
        });
    }

    @Override
    public void updateOrderAt(int position, final Order order) {
        // Despite its name, this only opens the delete confirmation. It ignores the passed
        // position and uses the order's current index in the presenter's list, so the removal
        // notified later matches the list as it stands.
        showDeleteConfirmDialog(order, ((OrderListPresenter) getPresenter()).getOrders().indexOf(order));
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType changeType, int startPositionIndex, int count) {
        // DataSetChanged also gives the adapter the current time and stops the pull-to-refresh
        // indicator; the other cases only notify. For example, ItemRangeInsert with start 10 and
        // count 5 notifies rows 10 to 14. A change type not listed here does nothing.
        switch (changeType) {
            case DataSetChanged:
                adapter.setServerTime(System.currentTimeMillis());
                adapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            case ItemRangeInsert:
                adapter.notifyItemRangeInserted(startPositionIndex, count);
                break;
            case ItemChanged:
                adapter.notifyItemChanged(startPositionIndex);
                break;
            case ItemInsert:
                adapter.notifyItemInserted(startPositionIndex);
                break;
            case ItemRemoved:
                adapter.notifyItemRemoved(startPositionIndex);
                break;
        }
    }

    @Override
    public void openPayResult(Order order) {
        // Marks the passed order as "confirmed" before it goes to the result screen, so later
        // readers of this same object see that status too.
        order.setStatus("confirmed");
        Intent intent = new Intent();
        intent.setClass(getContext(), PayResultActivity.class);
        intent.putExtra("extra_model", order);
        startActivity(intent);
    }

    @Override
    public void onLoadError(Throwable throwable, boolean reset) {
        // Only a failed reset load, meaning a first page or a refresh, stops the spinner, and it
        // shows the network error view only when no orders are held at all. A failed next page
        // load changes nothing here.
        if (reset) {
            setRefreshing(false);
            if (((OrderListPresenter) getPresenter()).getOrders().isEmpty()) {
                setNetworkEmptyViewVisible(true);
            }
        }
    }

    /**
     * Called by the RecyclerHelper set up in initData, which this activity is registered with as
     * the load-more listener.
     */
    @Override
    public void onLoadMore() {
        ((OrderListPresenter) getPresenter()).loadNextPage();
    }

    @Override
    public void setRefreshing(boolean pullRefreshing) {
        mSwipeRefreshLayout.setRefreshing(pullRefreshing);
    }

    protected OrderListPresenter buildPresenter(Context context) {
        return new OrderListPresenter(context);
    }

    @Override
    public void showError(String error) {
        Snackbar.make(mRootView, error, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Showing inflates the stub on first use. Hiding before anything has been shown does nothing,
     * which leaves the stub uninflated.
     */
    @Override
    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            if (emptyView == null) inflateEmptyView();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (emptyView != null) emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isLoading() {
        return ((OrderListPresenter) getPresenter()).isLoading();
    }

    @Override
    public void setNetworkEmptyViewVisible(boolean visible) {
        if (visible) {
            if (networkEmptyView == null) inflateNetworkEmptyView();
            networkEmptyView.setVisibility(View.VISIBLE);
        } else {
            if (networkEmptyView != null) networkEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasLoadedAll() {
        // Reports all pages loaded exactly when the presenter says there is no next page.
        return !((OrderListPresenter) getPresenter()).hasNext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ordaer_list_activity;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so onPayResultIntent receives events only
        // during that span.
        BusHelper.register(this);

        adapter = new MineOrderListAdapter(((OrderListPresenter) getPresenter()).getOrders(), getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        // Because the divider is transparent, the decoration only adds gaps of item_margin_medium
        // pixels: one after every row, including the last, and none before the first.
        dividerItemDecoration.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        dividerItemDecoration.setDrawLast(true);
        dividerItemDecoration.setDrawFirst(false);
        dividerItemDecoration.setDividerSize(getResources().getDimensionPixelOffset(R.dimen.item_margin_medium));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // Posted to the refresh layout's queue so that the first load runs after the current setup
        // call has returned, not during it.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                ((OrderListPresenter) getPresenter()).loadFirstPage();
            }
        });
        // Adds a loading item built by LoadingAdapter at the end of the list, with the load-more
        // trigger threshold at 2. It starts with no more data flagged as loadable.
        RecyclerHelper.with(mRecyclerView, MineOrderListActivity.this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new LoadingAdapter())
                .build()
                .setHasMoreDataToLoad(false);
    }

    @Override
    protected void initListeners() {
        // Pull-to-refresh reloads from the first page rather than appending.
        mSwipeRefreshLayout.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OrderListPresenter) getPresenter()).loadFirstPage();
            }
        });
        adapter.setOrderActionListener(new MineOrderListAdapter.OnOrderActionListener() {

            @Override
            public void onItemClick(View view, Order order, int position) {
                //进入"订单详情"
                Intent intent = new Intent();
                // The detail screen receives only the order number, not the order object.
                intent.putExtra("extra_order_id", order.getOrderNo());
                intent.setClass(MineOrderListActivity.this, MyOrderActivity.class);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onPayClick(View view, Order order, int position) {
                // The click is logged before the Alipay payment starts, with a tag marking this
                // list as the source of the payment.
                EventUtils.logEvent("click_my_order_list_pay");
                //进入"支付"
                AlipayHelper alipayHelper = new AlipayHelper(MineOrderListActivity.this, order, "alipay_intent_from_my_order");
                alipayHelper.pay2();
            }

            @Override
            public void onCancelClick(View view, final Order order, final int position) {
                //取消"订单"
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(getString(R.string.are_you_sure_cancel_order));
                // Only the confirm button calls cancelOrder; the null negative listener just
                // closes the dialog.
                builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((OrderListPresenter) getPresenter()).cancelOrder(position, order);
                    }
                });

                builder.setNegativeButton(getString(R.string.no), null);
                builder.show();
            }

            @Override
            public void onConfirmClick(View view, final Order order, final int position) {
                //"确认收货"
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(getString(R.string.are_you_sure_get_goods));
                builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((OrderListPresenter) getPresenter()).confirmOrder(position, order);
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), null);
                builder.show();

            }

            @Override
            public void onDeleteClick(View view, Order order, int position) {
                //进入"删除订单"确认
                updateOrderAt(position, order);
            }

            @Override
            public void onLogisticsClick(View view, Order order, int position) {
                //"查看物流"
                Intent intent = new Intent(getContext(), LogisticsDetailActivity.class);
                intent.putExtra("extra_model", order);
                startActivity(intent);
            }

            @Override
            public void onEvaluateClick(View view, Order order, int position) {
                //"评价"
                List<OrderSku> orderSkus = order.getOrderSkus();
                // Each item's remark is set to the order number before the item leaves this
                // screen, so the item carries its order number with it. Then exactly one item that
                // has a comment opens that comment's detail, exactly one without a comment opens
                // the publish screen, and any other count, zero included, opens the evaluation
                // list with all the items.
                for (int i = 0; i < order.getOrderSkus().size(); i++)
                    order.getOrderSkus().get(i).setRemark(order.getOrderNo());
                EventUtils.logEvent("click_my_order_list_evaluation");
                if (orderSkus.size() == 1) {
                    if (orderSkus.get(0).isCommented()) {
                        Intent intent = new Intent();
                        intent.putExtra("extra_model", orderSkus.get(0).getComment());
                        intent.setClass(getContext(), CommentDetailActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), PublishEvaluationProductActivity.class);
                        intent.putExtra("extra_model", orderSkus.get(0));
                        startActivity(intent);
                    }
                } else {
                    //查看评论
                    Intent intent = new Intent(getContext(), OrderEvaluationListActivity.class);
                    // getOrderSkus must return an ArrayList at runtime, or this cast throws
                    // ClassCastException.
                    intent.putParcelableArrayListExtra("extra_models", (ArrayList<OrderSku>) order.getOrderSkus());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mine_order);
    }

    @Override
    protected void onDestroy() {
        // Before the activity is torn down, cancels the countdown timer of each order row
        // currently attached to the RecyclerView; row holders that are not attached children are
        // not visited.
        BusHelper.unregister(this);
        if (mRecyclerView != null) {
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
                if (holder instanceof MineOrderListAdapter.OrderHolder) {
                    MineOrderListAdapter.OrderHolder orderHolder = (MineOrderListAdapter.OrderHolder) holder;
                    if (orderHolder.countDownTimer != null) {
                        orderHolder.countDownTimer.cancel();
                    }
                }
            }
        }
        super.onDestroy();
    }

    /**
     * Otto calls this for each OrderEntry posted on the bus while the activity is registered. It
     * opens the payment result screen with the entry's info, id and name as extras.
     */
    @Subscribe
    public void onPayResultIntent(OrderEntry orderEntry) {
        Intent intent = new Intent();
        intent.setClass(getContext(), PayResultActivity.class);
        intent.putExtra("extra_model", orderEntry.info);
        intent.putExtra("extra_order_result", orderEntry.id);
        intent.putExtra("extra_order_intent_from", orderEntry.name);
        getContext().startActivity(intent);
    }

    @Override
    public void showCancelSuccess() {
        // Confirms a successful cancel with a short toast that shows the confirm icon.
        WarningToast toast = new WarningToast(getString(R.string.cancel_success));
        toast.setIcon(getContext().getResources().getDrawable(R.drawable.icon_confirm));
        toast.showShort(getContext());
    }

}
