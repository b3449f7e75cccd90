/*
 * Sets and clears the activity's fragment container field, looking it up by id and casting it to
 * FrameLayout; a missing id makes bind fail with the quoted field description.
 */
package com.garvinex.zuiworld.features.designer.view.activity;

import com.garvinex.zuiworld.R;

public class DesignerListByCategoryActivity$$ViewBinder<T extends com.garvinex.zuiworld.features.designer.view.activity.DesignerListByCategoryActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.mFrameLayout = finder.castView(finder.findRequiredView(source, R.id.fragment_container, "field 'mFrameLayout'"), R.id.fragment_container, "field 'mFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding drops the reference so the container view can be released.
        target.mFrameLayout = null;
    }
}
