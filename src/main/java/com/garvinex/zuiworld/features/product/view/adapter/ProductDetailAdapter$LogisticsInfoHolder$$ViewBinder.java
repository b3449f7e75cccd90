/*
 * Finds the box that holds the logistics rows under the item view and stores it in the holder, and
 * clears it on unbind; bindLogistics later refills that box.
 */
package com.garvinex.zuiworld.features.product.view.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class ProductDetailAdapter$LogisticsInfoHolder$$ViewBinder<T extends ProductDetailAdapter.LogisticsInfoHolder> implements ButterKnife.ViewBinder<T> {

    public ProductDetailAdapter$LogisticsInfoHolder$$ViewBinder() {
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mShoppingDescBox = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.logistics_info_items_box, "field \'mShoppingDescBox\'"), R.id.logistics_info_items_box, "field \'mShoppingDescBox\'");
  }

    @Override
    public void unbind(T target) {
    target.mShoppingDescBox = null;
  }
}
