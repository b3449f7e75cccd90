/*
 * Lists past sale activities in a vertical, paged list fed by a SaleActivityListPresenter. prepare
 * builds the adapter from the list returned by getActivities() and starts refresh() when that list
 * is empty. Pull-to-refresh also calls refresh(). initData registers this fragment with
 * RecyclerHelper, which asks isLoading and hasLoadedAll and calls onLoadMore to request
 * loadNextPage. The presenter reports results through the PastSalesView callbacks, and
 * onDataChanged then notifies the adapter and moves the footer decoration to the new end.
 */
package com.garvinex.zuiworld.features.discover.sale.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.common.decoration.FooterItemDecoration;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.features.discover.sale.presenter.SaleActivityListPresenter;
import com.garvinex.zuiworld.features.discover.sale.view.adapter.PastSalesAdapter;
import com.garvinex.zuiworld.features.discover.sale.view.callback.PastSalesView;

public class PastSalesFragment extends PresenterFragment implements RecyclerHelper.LoadMoreListener, PastSalesView {

    @Bind(R.id.past_sales_rv)
    RecyclerView mPastSalesRv;

    @Bind(R.id.past_sales_prl)
    PTRefreshLayout mPastSalesPrl;

    @Bind(R.id.network_err_img)
    ImageView mNetworkErrImg;

    @Bind(R.id.text_empty_tips)
    TextView mTextEmptyTips;

    @Bind(R.id.error_view_box)
    LinearLayout mErrorViewBox;

    @Bind(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;

    /**
     * This is the end-of-list footer. It is attached in initData only when activities already
     * exist and is re-attached after every data change.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    private PastSalesAdapter adapter;

    public PastSalesFragment() {
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.past_sales_fragment;
    }

    @Override
    protected BasePresenter createPresenter(Context context) {
        return createSaleActivityListPresenter(context);
    }

    protected SaleActivityListPresenter createSaleActivityListPresenter(Context context) {
        return new SaleActivityListPresenter(context);
    }

    @Override
    protected void prepare() {
        adapter = new PastSalesAdapter(((SaleActivityListPresenter) getPresenter()).getActivities(), getContext());
        mPastSalesRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPastSalesRv.setAdapter(adapter);

        // An empty list means nothing has been loaded, so the first refresh is posted to run after
        // prepare returns. A recreated view that still has activities skips the load.
        if (((SaleActivityListPresenter) getPresenter()).getActivities().isEmpty()) {
            mPastSalesPrl.post(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    // The spinner turns on before refresh(). onDataChanged, showEmpty and
                    // showLoading turn it off, and onError turns it off only when data exists.
                    showRefreshing(true);
                    ((SaleActivityListPresenter) getPresenter()).refresh();
                }
            });
        }
    }

    @Override
    protected void initView(View inflateView) {
        // Pull-to-refresh calls the same refresh() as the first load.
        mPastSalesPrl.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onRefresh() {
                ((SaleActivityListPresenter) getPresenter()).refresh();
            }
        });
    }

    @Override
    protected void initData(View inflateView, Bundle savedInstanceState) {
        // The divider between rows is added once here and never removed, unlike the footer.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        divider.setDividerSize(getResources().getDimensionPixelOffset(R.dimen.item_padding_micro));
        mPastSalesRv.addItemDecoration(divider);
        // Paging uses a loading trigger threshold of 2. The helper calls back into onLoadMore,
        // isLoading and hasLoadedAll below.
        RecyclerHelper.with(mPastSalesRv, this).setLoadingTriggerThreshold(2).build();
        itemDecoration = new FooterItemDecoration(getResources().getDrawable(R.drawable.end));

        // With no data yet, the footer is left off until onDataChanged attaches it after the first
        // page.
        if (!((SaleActivityListPresenter) getPresenter()).getActivities().isEmpty()) {
            mPastSalesRv.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType type, int positionStart, int itemCount) {
        showRefreshing(false);
        if (type == AdapterDataObserver.ChangeType.DataSetChanged) {
            adapter.notifyDataSetChanged();
            mPastSalesRv.removeItemDecoration(itemDecoration);
        } else if (type == AdapterDataObserver.ChangeType.ItemRangeInsert) {
            adapter.notifyItemRangeInserted(positionStart, itemCount);
            mPastSalesRv.removeItemDecoration(itemDecoration);
        }
        mPastSalesRv.addItemDecoration(itemDecoration);
    }


    @Override
    public void showEmpty(boolean show) {
        showRefreshing(false);
        if (show) {
            mLlEmptyView.setVisibility(View.VISIBLE);
        } else {
            mLlEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(boolean show) {
        showRefreshing(false);
    }

    @Override
    public void onError(Throwable e, boolean hasData) {
        if (hasData) {
            showRefreshing(false);
        }
    }

    @Override
    public void showRefreshing(boolean refreshing) {
        mPastSalesPrl.setRefreshing(refreshing);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGrou, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGrou, bundle);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        ((SaleActivityListPresenter) getPresenter()).loadNextPage();
    }

    @Override
    public boolean isLoading() {
        return ((SaleActivityListPresenter) getPresenter()).isLoading();
    }

    @Override
    public boolean hasLoadedAll() {
        return !((SaleActivityListPresenter) getPresenter()).hasMore();
    }
}
