/*
 * Sends every setContentView, including SimpleActivity's, through the title-bar wrapper so the
 * layout lands below the bar.
 */
package com.garvinex.zuiworld.base;

import android.app.Activity;

import com.garvinex.zuiworld.base.mvp.Presenter;

/**
 * An MvpActivity under the title bar (back, getTitleText(), right text).
 */
public abstract class LoadingMvpActivity<P extends Presenter> extends MvpActivity<P> {

    public Activity getActivity() {
        return this;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentViewWithTitleBar(layoutResID);
    }
}
