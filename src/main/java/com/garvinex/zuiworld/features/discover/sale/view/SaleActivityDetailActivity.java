/*
 * Hosts one AllCouldBuyFragment inside its container layout. A PastSaleNumberPresenter is used
 * here only to build the title text. initViews creates the fragment and adds it through the
 * support FragmentManager. The fragment then loads its own data through its SaleDetailPresenter.
 */
package com.garvinex.zuiworld.features.discover.sale.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.features.discover.sale.presenter.PastSaleNumberPresenter;

public class SaleActivityDetailActivity extends LoadingMvpActivity {

    private Fragment contentFragment;
    private FragmentManager fragmentManager;

    @Bind(R.id.sale_activity_detail_ll)
    LinearLayout mSaleActivityDetailLl;

    public SaleActivityDetailActivity() {
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected BasePresenter createPresenter(Context context) {
        return createPastSaleNumberPresenter(context);
    }

    protected PastSaleNumberPresenter createPastSaleNumberPresenter(Context context) {
       return new PastSaleNumberPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sale_activity_detail_activity;
    }


    @Override
    protected void initViews() {
        // newInstance(2) sets the fragment's primaryId field to 2. setArguments then replaces the
        // bundle with the intent extras, so onCreate reads the ids from the extras and falls back
        // to 2 and -1 when the keys are absent or the extras are null.
        contentFragment = AllCouldBuyFragment.newInstance(2);
        contentFragment.setArguments(getIntent().getExtras());
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is placed inside the bound LinearLayout. commit schedules the transaction
        // rather than running it immediately.
        fragmentTransaction.add(R.id.sale_activity_detail_ll, contentFragment);
        fragmentTransaction.show(contentFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getTitleText() {
        // The stage string resource is formatted with the presenter's number text, so
        // getPresenter() must already be a PastSaleNumberPresenter by the time the title is
        // requested.
        return String.format(getString(R.string.sale_activity_stage), ((PastSaleNumberPresenter) getPresenter()).getNumberText());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, which has to have set the layout so that
        // sale_activity_detail_ll can be found.
        ButterKnife.bind(this);
    }
}
