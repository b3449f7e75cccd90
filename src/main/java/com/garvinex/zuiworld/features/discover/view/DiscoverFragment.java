/*
 * Builds the discover screen as a view pager of product pages with a scrolling tab strip above it.
 * When a user is logged in, two personal pages come first, then the daily recommendation page,
 * then one page per category from the presenter. Setup is queued on the handler from initData, so
 * fields such as fragments and titles stay null until it runs. The fragment registers on the event
 * bus in prepare and unregisters in onDestroyView. On a logout event it drops the two personal
 * pages and rebuilds the pager, keeping the user on an equivalent page.
 */
package com.garvinex.zuiworld.features.discover.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.adapter.TabPagerAdapter;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.bus.event.LogoutEvent;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.custom.views.RecyclerTabIndicator;
import com.garvinex.zuiworld.features.discover.model.Category;
import com.garvinex.zuiworld.features.discover.presenter.CategoryPresenter;
import com.garvinex.zuiworld.features.discover.view.callback.DiscoverBaseCallback;
import com.garvinex.zuiworld.features.main.view.tabs.TabIndicatorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Discover tab view
 */
public class DiscoverFragment extends PresenterFragment implements DiscoverBaseCallback {


    @Bind(R.id.recycler_tab_indicator)
    RecyclerTabIndicator mRecyclerTabIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Holds the page fragments in display order; titles holds the matching tab labels at the same
     * positions.
     */
    TabPagerAdapter pagerAdapter;
    List<String> titles;
    private TabIndicatorAdapter indicatorAdapter;
    private Fragment mineLikedFragment;
    private Fragment mineFollowFragment;
    private List<Fragment> fragments;
    /**
     * A value of -1 or 0 means no requested page, since only values above zero are honoured when
     * the pages are built.
     */
    int initialPage = -1;

    public static Fragment newInstance(int initialPage) {
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.initialPage = initialPage;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.discover_fragment;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    protected void initView(View view) {


    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

        // Queued rather than run inline, so every field set here is still null for anything that
        // runs before the posted task.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                titles = new ArrayList<>();
                pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
                // product fragment
                if (SettingsPrefs.hasLoginUser()) {
                    mineLikedFragment = new MyLikedProductFragment();
                    pagerAdapter.addFragment(mineLikedFragment);
                    titles.add(getString(R.string.mine_liked_products));
                    mineFollowFragment = new MineFollowDesignersProductListFragment();
                    pagerAdapter.addFragment(mineFollowFragment);
                    titles.add(getString(R.string.mine_followed_products));
                }
                Fragment recommendFragment = new RecommendFragment();
                pagerAdapter.addFragment(recommendFragment);
                titles.add(getString(R.string.daily_product));

                // Each category adds one page and one title in the same order, keeping the adapter
                // and the tab labels index-aligned.
                List<Category> categorys = ((CategoryPresenter) getPresenter()).getCategories();
                for (int i = 0; i < categorys.size(); i++) {
                    Category category = categorys.get(i);
                    Fragment fragment = CategoryProductListFragment.newInstance(category);
                    pagerAdapter.addFragment(fragment);
                    titles.add(category.getName());
                }

                fragments = pagerAdapter.getFragments();
                mViewPager.setAdapter(pagerAdapter);
                indicatorAdapter = new TabIndicatorAdapter(
                        getContext(),
                        mViewPager,
                        titles,
                        false,
                        false
                );
                indicatorAdapter.setPadding(getResources().getDimensionPixelOffset(R.dimen.discover_tab_indicator_item_padding_left),
                        getResources().getDimensionPixelOffset(R.dimen.discover_tab_indicator_item_padding_right));
                mRecyclerTabIndicator.setUpWithAdapter(indicatorAdapter);
                // Index 2 is the recommend page only in the logged-in layout. Without a login this
                // is skipped, so the pager stays on page 0, which is recommend.
                if(SettingsPrefs.hasLoginUser()){
                    if(initialPage>0){
                        mViewPager.setCurrentItem(initialPage);
                    }else{
                        mViewPager.setCurrentItem(2);
                    }
                }

            }
        });
    }

    protected CategoryPresenter newPresenter(Context context) {
        return new CategoryPresenter(context);
    }


    @Override
    protected void prepare() {
        BusHelper.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // pagerAdapter is null if the view is destroyed before the posted setup has run.
        if (pagerAdapter != null) {
            pagerAdapter.clearFragments();
        }
        BusHelper.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // fragments is only set once the posted setup has run. setPvTracking logs a page view when
        // given false, so showing this fragment (hidden = false) logs one for the current page.
        if (fragments != null) {
            int currentItem = mViewPager.getCurrentItem();
            Fragment currentFragment = fragments.get(currentItem);
            if (currentFragment instanceof DiscoverView) {
                ((DiscoverView) currentFragment).setPvTracking(hidden);
            }
        }

    }

    @Subscribe
    public void onLogout(LogoutEvent payload) {
        // Non-null only when the two personal pages were added, so a logout with no personal pages
        // changes nothing.
        if (null != mineLikedFragment) {
            fragments.remove(mineLikedFragment);
            fragments.remove(mineFollowFragment);
            titles.remove(getString(R.string.mine_liked_products));
            titles.remove(getString(R.string.mine_followed_products));
            int currentItem = mViewPager.getCurrentItem();
            // Shifts past the two removed pages: page 5 becomes 3, the same category. Any page up
            // to 2 (liked, followed or recommend) maps to 0, which is now recommend.
            if (currentItem > 2) {
                currentItem = currentItem - 2;
            } else {
                currentItem = 0;
            }

            // Setting the adapter again makes the pager rebuild its pages from the shortened list
            // before the tab strip and selection are refreshed.
            mViewPager.setAdapter(pagerAdapter);
            indicatorAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(currentItem);
            mineLikedFragment = null;
        }

    }
}
