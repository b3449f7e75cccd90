/*
 * Shows the followed-designer list by adding a DesignerFollowedListFragment to the container, with
 * the mine_designers string as its title.
 */
package com.garvinex.zuiworld.features.designer.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.TitleBarActivity;
import com.garvinex.zuiworld.features.daily.view.DailyFragment;
import com.garvinex.zuiworld.features.designer.view.fragment.DesignerFollowedListFragment;

public class MineFowllowDesignerListActivity extends TitleBarActivity {

    Fragment fragment;

    @Bind(R.id.fragment_container)
    FrameLayout mFrameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.my_followed_designer_list_activity;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

        fragment = new DesignerFollowedListFragment();
        // The intent's extras pass to the fragment unchanged, so the caller's extras are what the
        // fragment reads. With no extras, getExtras returns null and the fragment gets no
        // arguments.
        fragment.setArguments(getIntent().getExtras());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Tagged with DailyFragment's class name, so a lookup by tag must use that name.
        transaction.add(R.id.fragment_container, fragment, DailyFragment.class.getName());
        transaction.commit();
    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected String getTitleText() {
        return getString(R.string.mine_designers);
    }
}
