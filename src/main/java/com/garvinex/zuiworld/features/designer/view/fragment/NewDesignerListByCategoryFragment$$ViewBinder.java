/*
 * Extends the base list binder with the category spinner. bind first binds the inherited views
 * through super and then the required category_box, and unbind clears the inherited fields before
 * nulling the spinner.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class NewDesignerListByCategoryFragment$$ViewBinder<T extends NewDesignerListByCategoryFragment> extends AbsDesignerListFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.mCategoryBox = finder.castView((View) finder.findRequiredView(source, R.id.category_box, "field 'mCategoryBox'"), R.id.category_box, "field 'mCategoryBox'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mCategoryBox = null;
    }
}
