/*
 * Holds the host as a typed view reference that exists only between attachView and detachView.
 */
package com.garvinex.zuiworld.base.mvp;

import android.content.Context;

/**
 * A presenter for the view contract V. Results that arrive while no view is attached are dropped
 * by the isViewAttached checks of the subclasses.
 */
public abstract class BasePresenter<V> extends BasePresenter2 {

    private V view;

    public BasePresenter(Context context) {
        super(context);
    }

    /**
     * The cast is unchecked, so a host of the wrong type is stored anyway and fails only when
     * getView()'s result is used as V.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attachView(Object view) {
        this.view = (V) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
