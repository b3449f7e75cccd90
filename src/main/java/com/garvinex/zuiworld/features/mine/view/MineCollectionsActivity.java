/*
 * Shows a user's marked and liked article lists as two swipeable tabs behind a back button. A
 * ProfilePresenter supplies the user passed to each MineDailyFragment page. initViews builds the
 * pages and the pager adapter, initData attaches that adapter to the pager and ties the tab strip
 * to it, and initListeners wires the back button to goBack.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.LazyMvpActivity;
import com.garvinex.zuiworld.base.adapter.TabPagerAdapter;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.features.mine.presenter.ProfilePresenter;
import com.garvinex.zuiworld.features.mine.view.contract.MineDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * Mine Collections ui
 */
public class MineCollectionsActivity extends LazyMvpActivity implements View.OnClickListener, MineDataView {
    @Bind(R.id.btn_back)
    View mBackBtn;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    private TabPagerAdapter pagerAdapter;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return createCollectionsPresenter(context);
    }

    /**
     * Kept apart from createPresenter so a subclass can supply another ProfilePresenter; initViews
     * casts getPresenter() to ProfilePresenter, so whatever is returned here must be one.
     */
    protected ProfilePresenter createCollectionsPresenter(Context context) {
        return new ProfilePresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_list_view_pager;
    }

    @Override
    protected void initViews() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // Titles pair with fragments by index, so this order must match the order of the fragments
        // below.
        titles.add(getString(R.string.mine_marked));
        titles.add(getString(R.string.mine_liked));

        // marked list first, then liked list
        fragments.add(MineDailyFragment.newInstance(false, ((ProfilePresenter) getPresenter()).getUser()));
        fragments.add(MineDailyFragment.newInstance(true, ((ProfilePresenter) getPresenter()).getUser()));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
    }

    @Override
    protected void initData() {
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's page titles; pagerAdapter is still null unless initViews has already run.
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initListeners() {
        mBackBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.btn_back:
                goBack();
                break;
        }
    }

}
