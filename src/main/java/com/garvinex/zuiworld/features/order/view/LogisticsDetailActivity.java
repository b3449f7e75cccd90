/*
 * Shows a shipment's status, supplier and tracking number above a vertical list of steps, with
 * pull-to-refresh and a network-empty view. The presenter comes from createOrderDetailPresenter,
 * and each use of getPresenter() casts it back to OrderDetailPresenter. The first load is posted
 * from initViews. Pull-to-refresh and taps on the empty view both call the same refreshModels.
 * Within this class, the screen changes only through setRefreshing, setEmptyViewVisible and
 * showLogistics; showLogistics reads the presenter's message model.
 */
package com.garvinex.zuiworld.features.order.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.custom.views.stepview.VerticalStepView;
import com.garvinex.zuiworld.features.order.form.OrderDetailPresenter;
import com.garvinex.zuiworld.features.order.view.adapter.StepViewAdapter;
import com.garvinex.zuiworld.features.order.view.contract.OrderListView;

public class LogisticsDetailActivity extends LoadingMvpActivity implements OrderListView {
    /**
     * Replaced with a new adapter on every showLogistics call.
     */
    private StepViewAdapter stepViewAdapter;

    @Bind(R.id.logistics_status_txt)
    TextView mLogisticsStatusTxt;

    @Bind(R.id.logistics_source_txt)
    TextView mLogisticsSourceTxt;

    @Bind(R.id.logistics_id_txt)
    TextView mLogisticsIdTxt;

    @Bind(R.id.swipe_refresh_layout)
    PTRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.step_view)
    VerticalStepView mStepView;

    @Bind(R.id.logistics_view_box)
    ViewGroup mLogisticsViewBox;

    @Bind(R.id.empty_network_view_stub)
    ViewStub mNetworkEmptyViewStub;
    /**
     * Stays null until the empty view is first shown; a ViewStub can be inflated only once, so
     * this reference keeps that step from running twice.
     */
    private View emptyView;

    public LogisticsDetailActivity() {
        // Never runs; only references the Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected BasePresenter createPresenter(Context context) {
        return createOrderDetailPresenter(context);
    }

    /**
     * A separate hook, so subclasses can supply another OrderDetailPresenter; the return type
     * keeps the casts in this class valid.
     */
    protected OrderDetailPresenter createOrderDetailPresenter(Context context) {
        return new OrderDetailPresenter(context);
    }

    @Override
    public void setRefreshing(boolean refresh) {
        mSwipeRefreshLayout.setRefreshing(refresh);
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        // With visible true the first time, the stub is inflated and then shown; later calls only
        // toggle visibility on the same view.
        if(visible){
            if(emptyView == null){
                inflateEmptyView();
            }
            emptyView.setVisibility(View.VISIBLE);
        }else{
            // Hiding before anything was inflated does nothing, so the stub stays uninflated.
            if(emptyView != null){
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.logistics_detail_activity;
    }

    @Override
    protected void initViews() {
        // post queues the first load on the content view's message queue, so it runs after the
        // current UI work returns rather than inside initViews.
        getContentView().post(new Runnable() {
            {
                // Never runs; only references the Hack class.
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                ((OrderDetailPresenter) getPresenter()).refreshModels();
            }
        });
    }

    /**
     * Nothing is loaded here; the first load comes from the post in initViews.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            {
                // Never runs; only references the Hack class.
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onRefresh() {
                ((OrderDetailPresenter) getPresenter()).refreshModels();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return this.getString(R.string.logistics_detail);
    }

    @Override
    public void showLogistics() {
        // The box is made visible before it is filled. Each line calls getMessageModel() again, so
        // all four values come from the model the presenter holds at this moment.
        mLogisticsViewBox.setVisibility(View.VISIBLE);
        mLogisticsStatusTxt.setText(((OrderDetailPresenter) getPresenter()).getMessageModel().getState());
        mLogisticsSourceTxt.setText(((OrderDetailPresenter) getPresenter()).getMessageModel().getSupplier());
        mLogisticsIdTxt.setText(((OrderDetailPresenter) getPresenter()).getMessageModel().getNo());
        // A new adapter over the model's step list replaces any previous one each time.
        stepViewAdapter = new StepViewAdapter(((OrderDetailPresenter) getPresenter()).getMessageModel().getInfos(), getContext());
        mStepView.setAdapter(stepViewAdapter);
    }

    private void inflateEmptyView(){
        // inflate swaps the stub for its layout in the view tree and returns that layout's root.
        emptyView = mNetworkEmptyViewStub.inflate();
        emptyView.setOnClickListener(new View.OnClickListener() {
            {
                // Never runs; only references the Hack class.
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            // A tap retries the same load as pull-to-refresh.
            @Override
            public void onClick(View view) {
                Log.e("LogisticsDetailActivity", "onClick: " );
                ((OrderDetailPresenter) getPresenter()).refreshModels();
            }
        });
    }
}
