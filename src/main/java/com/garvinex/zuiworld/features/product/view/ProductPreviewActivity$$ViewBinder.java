/*
 * Wires the product preview activity's six view fields to views looked up by id in the given
 * source, and clears them again. Each step in bind finds the view and then casts it, so a missing
 * id or a view of the wrong class fails during bind with a message naming the field, not later as
 * a null or cast error in the activity. unbind nulls the same six fields so the activity stops
 * holding the views.
 */
package com.garvinex.zuiworld.features.product.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.view.RippleView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ViewPagerIndicator;
import com.garvinex.zuiworld.custom.views.photodraweeview.MultiTouchViewPager;

public class ProductPreviewActivity$$ViewBinder<T extends ProductPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused as the scratch holder for every lookup before its checked cast.
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_view_pager, "field 'mViewPager'");
    target.mViewPager = (MultiTouchViewPager) finder.castView(view, R.id.img_view_pager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.text_product_name, "field 'mProductNameText'");
    target.mProductNameText = (TextView) finder.castView(view, R.id.text_product_name, "field 'mProductNameText'");
    view = (View) finder.findRequiredView(source, R.id.ripple_view_wish_list, "field 'mAddWishListRippleView'");
    target.mAddWishListRippleView = (RippleView) finder.castView(view, R.id.ripple_view_wish_list, "field 'mAddWishListRippleView'");
    view = (View) finder.findRequiredView(source, R.id.text_wish_list, "field 'mAddWishListBtn'");
    target.mAddWishListBtn = (TextView) finder.castView(view, R.id.text_wish_list, "field 'mAddWishListBtn'");
    view = (View) finder.findRequiredView(source, R.id.tab_indicator, "field 'mTabIndicator'");
    target.mTabIndicator = (ViewPagerIndicator) finder.castView(view, R.id.tab_indicator, "field 'mTabIndicator'");
    view = (View) finder.findRequiredView(source, R.id.img_designer_avatar, "field 'mDesignerAvatarImg'");
    target.mDesignerAvatarImg = (SimpleDraweeView) finder.castView(view, R.id.img_designer_avatar, "field 'mDesignerAvatarImg'");
  }

  @Override
  public void unbind(T target) {
    // These six assignments mirror the six in bind. A field added to one method has to be added to
    // the other, or it stays referenced after unbind.
    target.mViewPager = null;
    target.mProductNameText = null;
    target.mAddWishListRippleView = null;
    target.mAddWishListBtn = null;
    target.mTabIndicator = null;
    target.mDesignerAvatarImg = null;
  }
}
