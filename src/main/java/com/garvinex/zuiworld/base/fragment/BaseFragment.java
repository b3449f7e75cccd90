/*
 * Renames PresenterFragment's prepare and initData steps to initViews and initFeatures, passing
 * the root view and the saved state through to initFeatures.
 */
package com.garvinex.zuiworld.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;

/**
 * A one-presenter fragment whose hooks are initViews, initFeatures and initListeners, run in that
 * order once the view is made and the presenter attached. The presenter exists from onCreate on.
 */
public abstract class BaseFragment extends PresenterFragment<BasePresenter> {

    protected abstract void initViews();

    protected abstract void initFeatures(View root, Bundle savedInstanceState);

    @Override
    protected void prepare() {
        initViews();
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        initFeatures(view, savedInstanceState);
    }
}
