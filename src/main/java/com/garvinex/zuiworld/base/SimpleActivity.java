/*
 * Fixes the order in which a screen is built, so subclasses only supply the layout id and the
 * three init hooks.
 */
package com.garvinex.zuiworld.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.base.activity.BaseActivity;

/**
 * Template screen: onCreate sets getLayoutId() as the content, binds the views, then calls
 * initViews, initData and initListeners in that order.
 */
public abstract class SimpleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a separate step so LazyMvpActivity can skip all of it.
        initContent(savedInstanceState);
    }

    protected void initContent(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        // Binding has to follow setContentView because ButterKnife searches the content just set,
        // and it has to precede the presenter and init hooks, which use the bound fields.
        ButterKnife.bind(this);
        attachPresenter(savedInstanceState);
        initViews();
        initData();
        initListeners();
    }

    /**
     * Runs after the views are bound and before initViews.
     */
    protected void attachPresenter(Bundle savedInstanceState) {
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();
}
