/*
 * Hosts one designer-list fragment for the Category passed in the intent under extra_model, and
 * uses that category's name as the title bar text. initViews reads the category before initData
 * and getTitleText use it.
 */
package com.garvinex.zuiworld.features.designer.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.TitleBarActivity;
import com.garvinex.zuiworld.features.daily.view.DailyFragment;
import com.garvinex.zuiworld.features.designer.model.Category;
import com.garvinex.zuiworld.features.designer.view.fragment.NewDesignerListByCategoryFragment;

public class DesignerListByCategoryActivity extends TitleBarActivity {

    Category category;
    Fragment fragment;
    @Bind(R.id.fragment_container)
    FrameLayout mFrameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.designer_list_categort_activity;
    }

    @Override
    protected void initViews() {
        category = getIntent().getParcelableExtra("extra_model");
        // Without a category there is nothing to list, so the screen is closed.
        if (category == null) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // The fragment gets the category read in initViews, so initData depends on initViews
        // running first.
        fragment = NewDesignerListByCategoryFragment.newInstance(category,false);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is tagged with DailyFragment's class name, so a lookup by tag must use that
        // name rather than the list fragment's own.
        transaction.add(R.id.fragment_container, fragment, DailyFragment.class.getName());
        transaction.commit();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getTitleText() {
        return category.getName();
    }
}
