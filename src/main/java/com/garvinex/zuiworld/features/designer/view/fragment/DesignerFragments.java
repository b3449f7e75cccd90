/*
 * Hosts the designer section as a swipeable pager of list fragments with a tab strip above it.
 * prepare registers on the event bus, then a posted task builds the pages and their titles
 * together. The pages are a followed tab for a logged-in user only, then recommend and most
 * popular, then one page per category from DesignerCategoriesPresenter. Hidden-state changes are
 * passed on to the current page. A logout event removes the followed page and re-selects, and
 * onDestroy clears the adapter's fragments and leaves the bus.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.bus.event.LogoutEvent;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.custom.views.RecyclerTabIndicator;
import com.garvinex.zuiworld.features.designer.loader.DesignerCategoriesPresenter;
import com.garvinex.zuiworld.features.designer.model.Category;
import com.garvinex.zuiworld.features.designer.view.contract.DesignerBaseView;
import com.garvinex.zuiworld.features.discover.view.DiscoverView;
import com.garvinex.zuiworld.features.main.view.tabs.TabIndicatorAdapter;
import com.garvinex.zuiworld.base.adapter.TabPagerAdapter;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.garvinex.zuiworld.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class DesignerFragments extends PresenterFragment implements DesignerBaseView {

    @Bind(R.id.recycler_tab_indicator)
    RecyclerTabIndicator mRecyclerTabIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    List<String> titles;
    /**
     * The page to select after building, where -1 means none was given; newInstance sets it on the
     * field directly rather than through arguments.
     */
    int initialPosition = -1;
    /**
     * Kept so onLogout can tell whether a followed page exists and remove that exact fragment.
     */
    private Fragment mineFragment;
    private TabIndicatorAdapter tabIndicatorAdapter;
    private TabPagerAdapter pagerAdapter;
    /**
     * The adapter's fragment list, read after building; onHiddenChanged and onLogout index it by
     * pager position, and it stays null until the posted task has run.
     */
    private List<Fragment> fragments;

    public static Fragment newInstance(int initialPosition) {
        DesignerFragments fragment = new DesignerFragments();
        fragment.initialPosition = initialPosition;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.designers_fragment;
    }

    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }


    /**
     * Overridable factory used by createPresenter; the posted task in prepare casts getPresenter()
     * back to DesignerCategoriesPresenter, so an override must return that type or a subclass.
     */
    protected DesignerCategoriesPresenter newPresenter(Context context) {
        return new DesignerCategoriesPresenter(context);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void prepare() {
        BusHelper.register(this);
        // Titles and fragments are appended in the same order, so title i labels page i for the
        // tab indicator.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                titles = new ArrayList<>();
                pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

                if (SettingsPrefs.hasLoginUser()) {
                    mineFragment = new DesignerFollowedListFragment();
                    pagerAdapter.addFragment(mineFragment);
                    titles.add(getString(R.string.mine_follow));
                }


                Fragment recommendFragment = new DesignerRecommendListFragment();
                pagerAdapter.addFragment(recommendFragment);
                titles.add(getString(R.string.recommend));

                Fragment mostPopularFragment = new DesignerMostPopularListFragment();
                pagerAdapter.addFragment(mostPopularFragment);
                titles.add(getString(R.string.most_popular));

                // The category pages come from whatever categories the presenter holds when this
                // task runs; an empty list leaves only the fixed pages.
                List<Category> categories = ((DesignerCategoriesPresenter) getPresenter()).getCategories();

                for (Category category : categories) {
                    Fragment fragment = NewDesignerListByCategoryFragment.newInstance(category);
                    pagerAdapter.addFragment(fragment);
                    titles.add(category.getName());
                }

                fragments = pagerAdapter.getFragments();

                mViewPager.setAdapter(pagerAdapter);
                tabIndicatorAdapter = new TabIndicatorAdapter(getContext(), mViewPager, titles, false, false);
                tabIndicatorAdapter.setPadding(getResources().getDimensionPixelOffset(R.dimen.discover_tab_indicator_item_padding_left), getResources().getDimensionPixelOffset(R.dimen.discover_tab_indicator_item_padding_right));

                mRecyclerTabIndicator.setUpWithAdapter(tabIndicatorAdapter);

                // Only a logged-in user gets a selection here; otherwise the pager keeps its first
                // page, which is recommend.
                if (SettingsPrefs.hasLoginUser()) {
                    // Without an explicit position, open the recommend tab next to the followed tab
                    if (initialPosition > 0) {
                        mViewPager.setCurrentItem(initialPosition);
                    } else {
                        mViewPager.setCurrentItem(1);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pagerAdapter is still null if the fragment is destroyed before the posted task ran.
        if (pagerAdapter != null) {
            pagerAdapter.clearFragments();
        }
        BusHelper.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (fragments != null) {
            // The pager position indexes fragments directly, which holds while both come from the
            // same adapter.
            Fragment fragment = fragments.get(mViewPager.getCurrentItem());
            if (fragment instanceof DiscoverView) {
                ((DiscoverView) fragment).setPvTracking(hidden);
            }
        }
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        // Null either because no user was logged in when the tabs were built or because an earlier
        // logout already removed it, so a repeated event does nothing.
        if (mineFragment != null) {
            // Drop the followed tab and shift the selection to make up for it
            fragments.remove(mineFragment);
            titles.remove(getString(R.string.mine_follow));

            int currentItem = mViewPager.getCurrentItem();
            int p = 0;
            // Example: on most popular (2) the new index is 1, which is still most popular after
            // the shift; on recommend (1) or followed (0) it becomes 0, the recommend tab.
            if (currentItem > 1) {
                p = currentItem - 1;
            }

            // Reassigning the adapter makes the pager read its pages again instead of keeping the
            // removed one.
            mViewPager.setAdapter(pagerAdapter);
            tabIndicatorAdapter.notifyDataSetChanged();

            mViewPager.setCurrentItem(p);
            mineFragment = null;
        }
    }
}
