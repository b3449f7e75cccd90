/*
 * Shows a designer's shops in a pager: the presenter created here delivers a ShopInfo to
 * showShopInfo, which adds an offline-shop page and an online-shop page for whichever of the two
 * lists is non-empty. Each page gets a small dot tab in the indicator, and clicking a dot jumps to
 * its page. Tapping the root view closes the screen. The pager adapter is rebuilt on each
 * delivery, and onDestroy clears its fragments.
 */
package com.garvinex.zuiworld.features.designer.view.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.base.MvpActivity;
import com.garvinex.zuiworld.custom.views.ViewPagerIndicator;
import com.garvinex.zuiworld.features.designer.model.ShopInfo;
import com.garvinex.zuiworld.features.designer.loader.DesignerInfoPresenter;
import com.garvinex.zuiworld.features.designer.view.contract.ShopInfoView;
import com.garvinex.zuiworld.features.designer.view.fragment.OfflineShopFragment;
import com.garvinex.zuiworld.features.designer.view.fragment.OnlineShopFragment;
import com.garvinex.zuiworld.base.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DesignerDetailShopActivity extends MvpActivity implements ShopInfoView {
    private List<Fragment> fragments;

    private TabPagerAdapter pagerAdapter;

    @Bind(R.id.ll_shop_root_view)
    View mShopRootViewLL;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.tab_indicator)
    ViewPagerIndicator mTabIndicator;

    /**
     * Holds one dot tab per added page, in page order, so a tab's index equals its page index.
     */
    private ArrayList<ViewPagerIndicator.TabItem> tabs = new ArrayList<>();

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return createShopPresenter(context);
    }

    @Override
    public void showShopInfo(ShopInfo model) {

        this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        tabs = new ArrayList<>();

        // Both fragments share this one bundle and find the model under the key extra_model.
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_model", model);

        // The offline page is added first. With both lists non-empty it is page 0 and the online
        // page is page 1. With both empty the pager has no pages and no tabs.
        if (model.getShops() != null && !model.getShops().isEmpty()) {
            OfflineShopFragment fragment = new OfflineShopFragment();
            fragment.setArguments(bundle);
            pagerAdapter.addFragment(fragment);
            tabs.add(createTabView());
        }

        if (model.getOnlineShops() != null && !model.getOnlineShops().isEmpty()) {
            OnlineShopFragment fragment = new OnlineShopFragment();
            fragment.setArguments(bundle);
            pagerAdapter.addFragment(fragment);
            tabs.add(createTabView());
        }

        fragments = pagerAdapter.getFragments();

        // Keeps every page alive off-screen, a limit of 2 for two pages, so switching tabs does
        // not rebuild fragments. With zero pages the 0 is raised by ViewPager to its minimum of 1.
        mViewPager.setOffscreenPageLimit(fragments.size());

        mViewPager.setAdapter(pagerAdapter);

        // A transparent colour and zero height hide the indicator's underline, leaving the dot
        // images as the only tab marks.
        mTabIndicator.setLineColor(getResources().getColor(android.R.color.transparent));

        mTabIndicator.setLineHeight(0);

        mTabIndicator.setTabs(tabs);

        mTabIndicator.setGravity(Gravity.CENTER);

        for (final ViewPagerIndicator.TabItem tab : tabs) {
            tab.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // indexOf finds the right page because tabs and fragments were added in the
                    // same order.
                    mViewPager.setCurrentItem(tabs.indexOf(tab));
                }
            });
        }

        mTabIndicator.setViewPager(mViewPager);

        mShopRootViewLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Kept apart from createPresenter so this method returns the concrete DesignerInfoPresenter
     * type.
     */
    protected DesignerInfoPresenter createShopPresenter(Context context) {

        return new DesignerInfoPresenter(context);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.designer_detail_shop_activity;
    }

    @Override
    protected void initViews() {
        // The flag lets the layout draw under the status bar. It is added only on API 21 and
        // above.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Builds one dot tab: the selector drawable with left and right padding of the
     * item_padding_medium_half dimension, converted to whole pixels by getDimensionPixelOffset.
     */
    private ViewPagerIndicator.TabItem createTabView() {

        int padding = getResources().getDimensionPixelOffset(R.dimen.item_padding_medium_half);

        ImageView imageView = new ImageView(this);

        imageView.setImageResource(R.drawable.ic_point_selector);
        imageView.setPadding(padding, 0, padding, 0);

        return new ViewPagerIndicator.TabItem(imageView);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter stays null if showShopInfo never ran, for example when the screen closes
        // before the presenter delivers data.
        if (pagerAdapter != null) {
            pagerAdapter.clearFragments();
        }
    }
}
