/*
 * Binds the three views of a past-sale row into a PastSalesHolder and releases them again. bind
 * finds each view by its id in source and casts it to the field's type. unbind sets the same three
 * fields to null, so the row's views are no longer held.
 */
package com.garvinex.zuiworld.features.discover.sale.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class PastSalesAdapter$PastSalesHolder$$ViewBinder<T extends PastSalesAdapter.PastSalesHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView takes a field description, so a view missing from the layout is
        // reported by its field name rather than left as null.
        target.mPastSalesItemBannerSdv = finder.castView((View) finder.findRequiredView(source, R.id.past_sales_item_banner_sdv, "field 'mPastSalesItemBannerSdv'"), R.id.past_sales_item_banner_sdv, "field 'mPastSalesItemBannerSdv'");
        target.mPastSalesItemSignBitTv = finder.castView((View) finder.findRequiredView(source, R.id.past_sales_item_sign_bit_tv, "field 'mPastSalesItemSignBitTv'"), R.id.past_sales_item_sign_bit_tv, "field 'mPastSalesItemSignBitTv'");
        target.mPastSalesItemSignTenTv = finder.castView((View) finder.findRequiredView(source, R.id.past_sales_item_sign_ten_tv, "field 'mPastSalesItemSignTenTv'"), R.id.past_sales_item_sign_ten_tv, "field 'mPastSalesItemSignTenTv'");
    }

    @Override public void unbind(T target) {
        target.mPastSalesItemBannerSdv = null;
        target.mPastSalesItemSignBitTv = null;
        target.mPastSalesItemSignTenTv = null;
    }
}
