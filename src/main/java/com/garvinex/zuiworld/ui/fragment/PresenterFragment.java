/*
 * createPresenters keeps the created presenter in a field before wrapping it in a one-element
 * list, so getPresenter returns null until createPresenters has run.
 */
package com.garvinex.zuiworld.ui.fragment;

import android.content.Context;

import com.garvinex.zuiworld.base.fragment.multi.MultiPresenterFragment;
import com.garvinex.zuiworld.base.mvp.Presenter;

import java.util.Collections;
import java.util.List;

/**
 * A MultiPresenterFragment with the one presenter of createPresenter.
 */
public abstract class PresenterFragment<P extends Presenter> extends MultiPresenterFragment {

    private P presenter;

    protected abstract P createPresenter(Context context);

    protected P getPresenter() {
        return presenter;
    }

    /**
     * The returned list is immutable and holds exactly the presenter that getPresenter later
     * returns.
     */
    @Override
    protected List<P> createPresenters(Context context) {
        presenter = createPresenter(context);
        return Collections.singletonList(presenter);
    }
}
