/*
 * Looks up the ten views of the title item (title, price, original price, tips, wish and
 * specification text, description box and digest frame) under the item view and stores them in the
 * holder; unbind clears them. bindTitleBox relies on every one of them being present, and bind
 * fails if any id is missing.
 */
package com.garvinex.zuiworld.features.product.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;

public class ProductDetailAdapter$TitleBoxHolder$$ViewBinder<T extends ProductDetailAdapter.TitleBoxHolder> implements ButterKnife.ViewBinder<T> {

    public ProductDetailAdapter$TitleBoxHolder$$ViewBinder() {
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each required lookup is followed by a cast to the field's type. A view of another type fails
    // with the quoted field name instead of leaving the field null.
    target.mProductTitleTxt = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.product_title_txt, "field \'mProductTitleTxt\'"), R.id.product_title_txt, "field \'mProductTitleTxt\'");
    target.mAddWishTxt = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.add_wish_txt, "field \'mAddWishTxt\'"), R.id.add_wish_txt, "field \'mAddWishTxt\'");
    target.mPriceTxt = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.price_txt, "field \'mPriceTxt\'"), R.id.price_txt, "field \'mPriceTxt\'");
    target.mDescTypesBox = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.desc_types_box, "field \'mDescTypesBox\'"), R.id.desc_types_box, "field \'mDescTypesBox\'");
    target.mProductDigestBoxFl = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.product_digest_box, "field \'mProductDigestBoxFl\'"), R.id.product_digest_box, "field \'mProductDigestBoxFl\'");
    target.mChoseSpecificationTxt = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.chose_specification_txt, "field \'mChoseSpecificationTxt\'"), R.id.chose_specification_txt, "field \'mChoseSpecificationTxt\'");
    target.mDigestTxt = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.digest_txt, "field \'mDigestTxt\'"), R.id.digest_txt, "field \'mDigestTxt\'");
    target.mOriginalPriceTxt = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.original_price_txt, "field \'mOriginalPriceTxt\'"), R.id.original_price_txt, "field \'mOriginalPriceTxt\'");
    target.mEndDiscountTips = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.end_discount_tips, "field \'mEndDiscountTips\'"), R.id.end_discount_tips, "field \'mEndDiscountTips\'");
    target.mPriceTxtTitle = (ZUINormalTextView)finder.castView((View)finder.findRequiredView(source, R.id.price_txt_title, "field \'mPriceTxtTitle\'"), R.id.price_txt_title, "field \'mPriceTxtTitle\'");
  }

    /**
     * Unbinding nulls all ten fields. A holder used after this would hit null views until it is
     * bound again.
     */
    @Override
    public void unbind(T target) {
    target.mProductTitleTxt = null;
    target.mAddWishTxt = null;
    target.mPriceTxt = null;
    target.mDescTypesBox = null;
    target.mProductDigestBoxFl = null;
    target.mChoseSpecificationTxt = null;
    target.mDigestTxt = null;
    target.mOriginalPriceTxt = null;
    target.mEndDiscountTips = null;
    target.mPriceTxtTitle = null;
  }
}
