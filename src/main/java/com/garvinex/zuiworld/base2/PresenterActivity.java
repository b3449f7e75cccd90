/*
 * Does the same setup as SimpleActivity, but hands a list of presenters straight to BaseActivity,
 * which keeps them and drives their lifecycle.
 */
package com.garvinex.zuiworld.base2;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.base.activity.BaseActivity;
import com.garvinex.zuiworld.base.mvp.Presenter;

import java.util.List;

/**
 * A screen with several presenters. onCreate sets getLayoutId() as the content, binds the views,
 * attaches the presenters of createPresenters, then calls initView, initData and initListener.
 */
public abstract class PresenterActivity extends BaseActivity {

    protected abstract int getLayoutId();

    protected abstract List<? extends Presenter> createPresenters(Context context);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the overridable setContentView, so base2's TitleBarActivity can wrap the
        // layout in the title bar.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The presenters get onCreate before initView, so the init hooks see presenters that have
        // already read the intent extras.
        attachPresenters(createPresenters(this), savedInstanceState);
        initView();
        initData();
        initListener();
    }
}
