/*
 * Separates the presenters' two lifetimes: they are created once per fragment and destroyed in
 * onDestroy, but they are linked to a view only between onViewCreated and onDestroyView. That pair
 * can repeat while the fragment lives, for example when it returns from the back stack, so a
 * presenter must cope with attachView and onCreate being called more than once.
 */
package com.garvinex.zuiworld.base.fragment.multi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.base.mvp.Presenter;

import java.util.List;

/**
 * A fragment with several presenters, made by createPresenters in onCreate. Each time the view is
 * made (getLayoutId(), views bound) the presenters are attached to this fragment and given the
 * arguments, then prepare, initView, initData and initListeners run in that order. The presenters
 * are detached with the view and destroyed with the fragment.
 */
public abstract class MultiPresenterFragment extends Fragment {

    /**
     * Set in onCreate and looped over by every later callback, so createPresenters must return a
     * list, even if it is empty.
     */
    private List<? extends Presenter> presenters;
    private Handler handler;

    protected abstract int getLayoutId();

    protected abstract List<? extends Presenter> createPresenters(Context context);

    protected void prepare() {
    }

    protected void initView(View view) {
    }

    protected void initData(View view, Bundle savedInstanceState) {
    }

    protected void initListeners(View view) {
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext() is the host's context here, since the fragment is already attached when
        // onCreate runs.
        presenters = createPresenters(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound against the inflated view, because the fragment has no content view of its own to
        // search.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (Presenter presenter : presenters) {
            presenter.attachView(this);
            // getArguments() is null when the fragment was made without arguments.
            presenter.onCreate(getArguments(), savedInstanceState);
        }
        prepare();
        initView(view);
        initData(view, savedInstanceState);
        initListeners(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Presenter presenter : presenters) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (Presenter presenter : presenters) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Cleared with the view, so posted work cannot reach views that are going away; the
            // handler itself is kept for the next view.
            handler.removeCallbacksAndMessages(null);
        }
        for (Presenter presenter : presenters) {
            // Only detached here; destroying waits for onDestroy, so presenter state survives a
            // rebuilt view.
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        for (Presenter presenter : presenters) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
