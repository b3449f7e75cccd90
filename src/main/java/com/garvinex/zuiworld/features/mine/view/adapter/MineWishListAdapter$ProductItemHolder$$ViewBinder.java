/*
 * Fills the single cover image field of a wish-list product holder from the img_cover id, failing
 * if the view is absent or of another type, and nulls it on unbind.
 */
package com.garvinex.zuiworld.features.mine.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class MineWishListAdapter$ProductItemHolder$$ViewBinder<T extends MineWishListAdapter.ProductItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.coverImg = finder.castView((View) finder.findRequiredView(source, R.id.img_cover, "field 'coverImg'"), R.id.img_cover, "field 'coverImg'");
    }

    @Override
    public void unbind(T target) {
        target.coverImg = null;
    }
}
