/*
 * Puts one overridable check in front of the whole SimpleActivity setup sequence.
 */
package com.garvinex.zuiworld.base;

import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.Presenter;

/**
 * An MvpActivity that can hand over to another screen before building its own: when isLazyLoad()
 * returns true the layout, presenter and init steps are skipped.
 */
public abstract class LazyMvpActivity<P extends Presenter> extends MvpActivity<P> {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        if (!isLazyLoad()) {
            super.initContent(savedInstanceState);
        }
    }

    /**
     * Read once in onCreate, after super.onCreate; when true, no views are bound and
     * getPresenter() stays null.
     */
    protected boolean isLazyLoad() {
        return false;
    }
}
