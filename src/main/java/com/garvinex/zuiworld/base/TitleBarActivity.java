/*
 * Puts every layout this screen sets, including SimpleActivity's getLayoutId(), below the shared
 * title bar.
 */
package com.garvinex.zuiworld.base;

/**
 * A SimpleActivity under the title bar (back, getTitleText(), right text), with no presenter.
 */
public abstract class TitleBarActivity extends SimpleActivity {

    @Override
    public void setContentView(int layoutResID) {
        setContentViewWithTitleBar(layoutResID);
    }
}
