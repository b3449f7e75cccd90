/*
 * Narrows the base activity's list of presenters to one typed presenter that subclasses reach
 * through getPresenter().
 */
package com.garvinex.zuiworld.base;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.Presenter;

import java.util.Collections;

/**
 * A SimpleActivity with one presenter, made by createPresenter and attached before initViews.
 */
public abstract class MvpActivity<P extends Presenter> extends SimpleActivity {

    private P presenter;

    protected abstract P createPresenter(Context context);

    protected P getPresenter() {
        return presenter;
    }

    @Override
    protected void attachPresenter(Bundle savedInstanceState) {
        // Created after the views are bound, then handed to BaseActivity so it gets the lifecycle
        // callbacks and is destroyed with the activity.
        presenter = createPresenter(this);
        attachPresenters(Collections.singletonList(presenter), savedInstanceState);
    }
}
