/*
 * Shows a designer's shops as a swipeable pager with up to two pages, offline then online, and
 * adds each page only when ShopInfo has a non-empty list for it. BaseActivity takes the layout
 * from getLayoutId and the presenter from createPresenter, which returns a DesignerShopModel.
 * setShopData builds the pager adapter, one image tab per page, the tab click handlers and a root
 * view that closes on tap. The index of a tab in mTabViews is always the index of its page.
 * onDestroy clears the adapter if one was built.
 */
package com.garvinex.zuiworld.features.designer.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.b.w;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.activity.BaseActivity;
import com.garvinex.zuiworld.base.adapter.ShopPagerAdapter;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.custom.views.TabView;
import com.garvinex.zuiworld.custom.views.ViewPagerIndicator;
import com.garvinex.zuiworld.features.designer.model.ShopInfo;
import com.garvinex.zuiworld.features.designer.presenter.DesignerShopModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师——店铺Activity
 */
public class DesignerDetailShopActivity extends BaseActivity implements ShopDataView {

    @Bind(R.id.layout_vp_indicator)
    ViewPagerIndicator mTabIndicator;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Bind(R.id.root_ll)
    View mShopRootViewLL;

    private ShopPagerAdapter mPagerAdapter;
    /**
     * Only its size is read, to set how many off-screen pages the pager keeps.
     */
    private List<w> mFragments;

    /**
     * Rebuilt on each setShopData call; a tab's position in this list is the page it selects.
     */
    ArrayList<TabView> mTabViews = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_designer_detail_shop;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initTranslucentStatus() {
        // The translucent status flag is added only on Lollipop or later; on older versions the
        // window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected BasePresenter createPresenter(Context context) {
        // Delegates to createModel, so a subclass can supply a different DesignerShopModel by
        // overriding that one method.
        return createModel(context);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setShopData(ShopInfo info) {
        mPagerAdapter = new ShopPagerAdapter(f());
        mTabViews = new ArrayList<>();

        //设置Pager数据
        Bundle bundle = new Bundle();
        // Both pages receive this same bundle, which holds the whole ShopInfo under "extra_model".
        bundle.putParcelable("extra_model", info);

        // A null or empty offline list skips both the page and its tab; if both lists are empty,
        // the pager and the tab strip get nothing.
        if (info.getOfflineShops() != null && !info.getOfflineShops().isEmpty()) {
            w fragment = new OfflineShopFragment();
            fragment.b(bundle);
            mPagerAdapter.addFragment(fragment);
            // The tab is added right after its page so that indices stay paired: with both lists
            // present, tab 0 is offline and tab 1 is online.
            mTabViews.add(createTabView());
        }

        if (info.getOnlineShops() != null && !info.getOnlineShops().isEmpty()) {
            w fragment = new OnlineShopFragment();
            fragment.b(bundle);
            mPagerAdapter.addFragment(fragment);
            mTabViews.add(createTabView());
        }

        mFragments = mPagerAdapter.getFragments();
        // The limit equals the page count, for example 2 for offline plus online, so every page
        // stays alive when it is off screen.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.a(mPagerAdapter);

        //设置TabIndicator数据
        mTabIndicator.setLineColor(getResources().getColor(android.R.color.transparent));
        mTabIndicator.setLineHeight(0);
        mTabIndicator.setTabViews(mTabViews);
        mTabIndicator.setGravity(Gravity.CENTER);

        for (final TabView tabView : mTabViews) {
            tabView.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOf finds this tab's position, which equals its page index: for example
                    // 1 for the online tab when both pages exist.
                    mViewPager.setCurrentItem(mTabViews.indexOf(tabView));
                }
            });
        }

        mTabIndicator.setViewPager(mViewPager);

        // A tap anywhere on the root view closes the activity.
        mShopRootViewLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when setShopData never ran.
        if (mPagerAdapter != null) {
            mPagerAdapter.clear();
        }
    }

    private TabView createTabView() {
        int padding = getResources().getDimensionPixelOffset(R.dimen.layout_padding);
        ImageView tabImageV = new ImageView(this);
        tabImageV.setImageResource(R.drawable.tab_indicator_selector_default);
        tabImageV.setPadding(padding, 0, padding, 0);
        return new TabView(tabImageV);
    }

    protected DesignerShopModel createModel(Context context) {
        return new DesignerShopModel(context);
    }
}
