/*
 * Builds a sales screen with a back button, a set of swipeable tab pages (each page a fragment)
 * and a tab indicator kept in step with the pager. The MvpActivity hooks supply the layout and the
 * presenter, and the views arrive through @Bind. initData posts the page setup to the handler.
 * That setup adds two fixed tabs, then one tab for each entry in the presenter's tab list, and
 * then attaches the pager adapter and the indicator.
 */
package com.garvinex.zuiworld.features.discover.sale.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.MvpActivity;
import com.garvinex.zuiworld.base.adapter.TabPagerAdapter;
import com.garvinex.zuiworld.custom.views.RecyclerTabIndicator;
import com.garvinex.zuiworld.features.discover.sale.model.SaleTabs;
import com.garvinex.zuiworld.features.discover.sale.presenter.SaleTabsPresenter;
import com.garvinex.zuiworld.features.discover.sale.view.callback.SalesActivityView;
import com.garvinex.zuiworld.features.main.view.tabs.TabIndicatorAdapter;

import java.util.ArrayList;
import java.util.List;

public class SalesActivity extends MvpActivity implements View.OnClickListener,
        SalesActivityView {

    /**
     * Tab labels in page order; entry i labels the fragment added i-th to pagerAdapter.
     */
    private List<String> tabTitles;
    private TabPagerAdapter pagerAdapter;
    private TabIndicatorAdapter tabAdapter;
    private Fragment allCouldBuyFragment;
    private PastSalesFragment pastSalesFragment;

    @Bind(R.id.all_could_buy_tab_indicator)
    RecyclerTabIndicator mAllCouldBuyTabIndicator;
    @Bind(R.id.sales_back_iv)
    ImageView mSalesBackIv;
    @Bind(R.id.all_could_buy_view_pager)
    ViewPager mAllCouldBuyViewPager;

    public SalesActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected SaleTabsPresenter createPresenter(Context context) {
        return new SaleTabsPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sales_activity;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The setup runs later from the handler queue, not inside initData itself, so it reads the
        // presenter's tab list and the bound views at that time.
        getHandler().post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                // Titles and fragments are appended in lockstep: index 0 is the selected-sales
                // page, index 1 is past sales, and presenter tabs start at index 2.
                tabTitles = new ArrayList<>();
                pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
                allCouldBuyFragment = AllCouldBuyFragment.newInstance(1);
                pagerAdapter.addFragment(allCouldBuyFragment);
                tabTitles.add(getString(R.string.sales_selected_tab));
                pastSalesFragment = new PastSalesFragment();
                pagerAdapter.addFragment(pastSalesFragment);
                tabTitles.add(getString(R.string.past_sales_selected_tab));
                // With a null tab list only the two fixed pages appear. Each entry's getId must be
                // a decimal integer string, as "12" giving 12, or parseInt throws
                // NumberFormatException.
                if (((SaleTabsPresenter) getPresenter()).getTabs() != null) {
                    for (int i = 0; i < ((SaleTabsPresenter) getPresenter()).getTabs().size(); i++) {
                        tabTitles.add(((SaleTabs) ((SaleTabsPresenter) getPresenter()).getTabs().get(i)).getName());
                        Fragment mFragment = AllCouldBuyFragment.newInstance
                                (3, Integer.parseInt(((SaleTabs) ((SaleTabsPresenter) getPresenter()).getTabs().get(i)).getId()));
                        pagerAdapter.addFragment(mFragment);
                    }
                }
                // The adapter is set after every page is added, and the indicator is built from
                // the same pager and the finished title list, so the page count and title count
                // agree.
                mAllCouldBuyViewPager.setAdapter(pagerAdapter);
                tabAdapter = new TabIndicatorAdapter(getContext(), mAllCouldBuyViewPager, tabTitles, false, false);
                tabAdapter.setPadding(getResources().getDimensionPixelOffset(R.dimen.discover_tab_indicator_item_padding_left), getResources().getDimensionPixelOffset(R.dimen.discover_tab_indicator_item_padding_right));
                mAllCouldBuyTabIndicator.setUpWithAdapter(tabAdapter);
            }
        });
    }

    @Override
    protected void initListeners() {
        mSalesBackIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled, and it closes the screen; other clicks do nothing.
        switch (v.getId()) {
            case R.id.sales_back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
