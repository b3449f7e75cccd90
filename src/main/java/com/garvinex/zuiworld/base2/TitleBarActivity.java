/*
 * Adds to the title-bar frame a loading cover and an empty-view stub, which subclasses show or
 * inflate themselves.
 */
package com.garvinex.zuiworld.base2;

import android.view.View;
import android.view.ViewStub;

import com.garvinex.zuiworld.R;

/**
 * A PresenterActivity under the title bar (back, getTitleText(), right text), with a loading cover
 * over the content and emptyStub, a stub for a tap-to-retry view.
 */
public abstract class TitleBarActivity extends PresenterActivity {

    protected ViewStub emptyStub;

    @Override
    public void setContentView(int layoutResID) {
        setContentViewWithTitleBar(layoutResID);
        emptyStub = (ViewStub) findViewById(R.id.base_empty_stub);
    }

    protected void setLoadingVisible(boolean visible) {
        // Looked up on every call; the cover draws over the page because the page was inserted at
        // index 0 of the frame.
        findViewById(R.id.base_loading).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
