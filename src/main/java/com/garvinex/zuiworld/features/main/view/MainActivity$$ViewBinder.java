/*
 * Binds MainActivity's fragment container and bottom tab bar by id, using findRequiredView so a
 * missing id fails with the quoted field description. unbind clears both fields.
 */
package com.garvinex.zuiworld.features.main.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
        target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, code such as onMessageCountUpdated sees mTabLayout as null and returns
        // early.
        target.fragmentContainer = null;
        target.mTabLayout = null;
    }
}
