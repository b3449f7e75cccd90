/*
 * Looks up the image, text and layout of one description-type row under the row's view and stores
 * them in the holder; unbind clears the three fields again. The adapter's InnerDescTypeHolder
 * constructor reaches this through ButterKnife.bind each time a row is inflated.
 */
package com.garvinex.zuiworld.features.product.view.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;

public class ProductDetailAdapter$InnerDescTypeHolder$$ViewBinder<T extends ProductDetailAdapter.InnerDescTypeHolder> implements ButterKnife.ViewBinder<T> {

    public ProductDetailAdapter$InnerDescTypeHolder$$ViewBinder() {
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup fails, naming the quoted field, if the row layout lacks the id or the view has
    // another type; a row never ends up with a null field here.
    target.productDetailListSdv = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.product_detail_list_sdv, "field \'productDetailListSdv\'"), R.id.product_detail_list_sdv, "field \'productDetailListSdv\'");
    target.productDetailDescZtv = (ZUINormalTextView)finder.castView((View)finder.findRequiredView(source, R.id.product_detail_desc_ztv, "field \'productDetailDescZtv\'"), R.id.product_detail_desc_ztv, "field \'productDetailDescZtv\'");
    target.productDetailDescType = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.product_detail_desc_type_ll, "field \'productDetailDescType\'"), R.id.product_detail_desc_type_ll, "field \'productDetailDescType\'");
  }

    @Override
    public void unbind(T target) {
    target.productDetailListSdv = null;
    target.productDetailDescZtv = null;
    target.productDetailDescType = null;
  }
}
