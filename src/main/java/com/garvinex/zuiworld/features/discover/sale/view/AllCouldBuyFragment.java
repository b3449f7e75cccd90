/*
 * Shows a two-column grid of products from a SaleDetailPresenter. Its first cell spans the full
 * width and carries banner image, background colour and description taken from the presenter's
 * detail. prepare builds the adapter from the list returned by getProducts(). When that list is
 * empty, prepare starts loadByMode(primaryId, secondaryId), and every pull-to-refresh runs the
 * same call. The presenter answers through the AllCouldBuyView callbacks: onDataChanged copies the
 * banner into the adapter, redraws the grid and places the footer decoration. Both ids come from
 * newInstance or from the arguments bundle read in onCreate.
 */
package com.garvinex.zuiworld.features.discover.sale.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import com.garvinex.zuiworld.common.decoration.FooterItemDecoration;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.features.discover.sale.presenter.SaleDetailPresenter;
import com.garvinex.zuiworld.features.discover.sale.view.adapter.AllCouldBuyAdapter;
import com.garvinex.zuiworld.features.discover.sale.view.callback.AllCouldBuyView;

public class AllCouldBuyFragment extends PresenterFragment implements AllCouldBuyView {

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

    /**
     * This is the end-of-list footer. It is created in initData and attached there only when
     * products already exist. Otherwise onDataChanged attaches it after a load.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Set in prepare. onDataChanged dereferences it, so prepare has to have run before the
     * presenter reports data.
     */
    private AllCouldBuyAdapter adapter;

    /**
     * -1 means no id was supplied. It reaches loadByMode unchanged in that case.
     */
    private int primaryId=-1;
    /**
     * Stays -1 when the one-argument newInstance is used, because that bundle has no "secondaryId"
     * key.
     */
    private int secondaryId=-1;

    public AllCouldBuyFragment() {
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The ids are stored in fields and in the arguments bundle, so an instance the system
     * recreates reads both back in onCreate.
     */
    public static Fragment newInstance(int primaryId, int secondaryId) {
        AllCouldBuyFragment allCouldBuyFragment = new AllCouldBuyFragment();
        allCouldBuyFragment.primaryId = primaryId;
        allCouldBuyFragment.secondaryId = secondaryId;
        Bundle args = new Bundle();
        args.putInt("primaryId", primaryId);
        args.putInt("secondaryId", secondaryId);
        allCouldBuyFragment.setArguments(args);
        return allCouldBuyFragment;
    }

    /**
     * Only primaryId goes into the bundle. onCreate's getInt then falls back to the field for
     * secondaryId, which is still -1.
     */
    public static Fragment newInstance(int primaryId) {
        AllCouldBuyFragment allCouldBuyFragment = new AllCouldBuyFragment();
        allCouldBuyFragment.primaryId = primaryId;
        Bundle args = new Bundle();
        args.putInt("primaryId", primaryId);
        allCouldBuyFragment.setArguments(args);
        return allCouldBuyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // args is null for an instance built with the plain constructor. In that case both fields
        // keep whatever values they already hold.
        Bundle args = getArguments();
        if (args != null) {
            // The current field value is the default, so a missing key leaves the id from
            // newInstance in place. For example, newInstance(2) followed by setArguments with
            // extras that lack both keys gives primaryId 2 and secondaryId -1.
            primaryId = args.getInt("primaryId", primaryId);
            secondaryId = args.getInt("secondaryId", secondaryId);
        }
        // The ids are read before super.onCreate, so any setup the base class does there already
        // sees final values.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_could_buy_fragment;
    }

    @Override
    protected BasePresenter createPresenter(Context context) {
        return createSaleDetailPresenter(context);
    }

    /**
     * createPresenter returns whatever this returns, and prepare and the callbacks cast
     * getPresenter() to SaleDetailPresenter. An override must therefore still return a
     * SaleDetailPresenter.
     */
    protected SaleDetailPresenter createSaleDetailPresenter(Context context) {
        return new SaleDetailPresenter(context);
    }

    @Override
    protected void prepare() {
        // The span count of 2 is what the span-size lookup below returns for the full-width first
        // cell.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        adapter = new AllCouldBuyAdapter(((SaleDetailPresenter) getPresenter()).getProducts(), getContext());
        mAllCouldBuyRv.setLayoutManager(layoutManager);
        mAllCouldBuyRv.setAdapter(adapter);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            // Position 0 spans layoutManager.getSpanCount() columns. Every other position takes 1 of the 2
            // columns, so products sit two per row under the first cell.
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? layoutManager.getSpanCount() : 1;
            }
        });

        // An empty product list means nothing has been loaded yet, so the first load starts here.
        // A view created again while products are still held shows them without reloading.
        if (((SaleDetailPresenter) getPresenter()).getProducts().isEmpty()) {
            // post runs the load later on the UI thread instead of inside prepare.
            mAllCouldBuyPrl.post(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    // The spinner is turned on before the request. onDataChanged, showEmpty,
                    // showLoading and onError each turn it off again.
                    showRefreshing(true);
                    ((SaleDetailPresenter) getPresenter()).loadByMode(primaryId,secondaryId);
                }
            });
        }

        // getDetail() is null until a load has filled it. When it is present, the banner is
        // restored straight away, without waiting for onDataChanged.
        if(((SaleDetailPresenter) getPresenter()).getDetail()!=null){
            adapter.setBannerUrl(((SaleDetailPresenter) getPresenter()).getDetail().getImage());
            adapter.setBannerBgColor(((SaleDetailPresenter) getPresenter()).getDetail().getDescBgColor());
            adapter.setBannerDesc(((SaleDetailPresenter) getPresenter()).getDetail().getDesc());
        }
    }

    @Override
    protected void initView(View inflateView) {
        // Pull-to-refresh repeats the first load with the same primaryId and secondaryId.
        mAllCouldBuyPrl.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onRefresh() {
                ((SaleDetailPresenter) getPresenter()).loadByMode(primaryId,secondaryId);
            }
        });
    }

    @Override
    protected void initData(View inflateView, Bundle savedInstanceState) {
        // Created every time, but attached only when there is data to end. Its second constructor
        // argument differs from the one PastSalesFragment uses.
        itemDecoration = new FooterItemDecoration(getResources().getDrawable(R.drawable.end), true);

        if (!((SaleDetailPresenter) getPresenter()).getProducts().isEmpty()) {
            mAllCouldBuyRv.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType type, int positionStart, int itemCount) {
        showRefreshing(false);
        if (type == AdapterDataObserver.ChangeType.DataSetChanged) {
            adapter.setBannerUrl(((SaleDetailPresenter) getPresenter()).getDetail().getImage());
            adapter.setBannerBgColor(((SaleDetailPresenter) getPresenter()).getDetail().getDescBgColor());
            adapter.setBannerDesc(((SaleDetailPresenter) getPresenter()).getDetail().getDesc());
            adapter.notifyDataSetChanged();
            mAllCouldBuyRv.scrollToPosition(0);
            mAllCouldBuyRv.removeItemDecoration(itemDecoration);
        }
        mAllCouldBuyRv.addItemDecoration(itemDecoration);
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
        if (show) {
            mLlEmptyView.setVisibility(View.VISIBLE);
        } else {
            mLlEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable e, boolean hasData) {
        showRefreshing(false);
    }

    @Override
    public void showRefreshing(boolean refreshing) {
        mAllCouldBuyPrl.setRefreshing(refreshing);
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
}
