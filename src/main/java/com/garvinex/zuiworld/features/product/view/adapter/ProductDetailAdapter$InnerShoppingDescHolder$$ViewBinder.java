/*
 * Looks up the avatar, title and content views of one logistics row under the row's view and
 * stores them in the holder; unbind clears them again. Each InnerShoppingDescHolder the adapter
 * creates per logistics entry is bound through ButterKnife.bind, which runs this binder on that
 * row's view.
 */
package com.garvinex.zuiworld.features.product.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;

public class ProductDetailAdapter$InnerShoppingDescHolder$$ViewBinder<T extends ProductDetailAdapter.InnerShoppingDescHolder> implements ButterKnife.ViewBinder<T> {

    public ProductDetailAdapter$InnerShoppingDescHolder$$ViewBinder() {
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The ids all come from the logistics row layout. A missing id or a view of the wrong type
    // fails the bind and names the quoted field.
    target.mShoppingDescAvatar = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.logistics_info_avatar, "field \'mShoppingDescAvatar\'"), R.id.logistics_info_avatar, "field \'mShoppingDescAvatar\'");
    target.mShoppingDescTitleTxt = (ZUINormalTextView)finder.castView((View)finder.findRequiredView(source, R.id.logistics_info_title_txt, "field \'mShoppingDescTitleTxt\'"), R.id.logistics_info_title_txt, "field \'mShoppingDescTitleTxt\'");
    target.mShoppingDescContentTxt = (ZUINormalTextView)finder.castView((View)finder.findRequiredView(source, R.id.logistics_info_content_txt, "field \'mShoppingDescContentTxt\'"), R.id.logistics_info_content_txt, "field \'mShoppingDescContentTxt\'");
  }

    @Override
    public void unbind(T target) {
    target.mShoppingDescAvatar = null;
    target.mShoppingDescTitleTxt = null;
    target.mShoppingDescContentTxt = null;
  }
}
