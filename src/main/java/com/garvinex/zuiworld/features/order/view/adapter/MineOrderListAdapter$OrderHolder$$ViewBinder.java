/*
 * Binds the order card's views into an OrderHolder. ButterKnife.bind(this, itemView) in the
 * OrderHolder constructor is what runs this binder. The bind method looks up each of the 14 ids in
 * the item view and stores the cast view in the matching holder field. The unbind method sets the
 * same 14 fields back to null.
 */
package com.garvinex.zuiworld.features.order.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

/**
 * The type parameter lets one binder serve OrderHolder and any subclass of it. Each assignment
 * writes a package-private field of the holder, so the binder must stay in the same package as
 * MineOrderListAdapter.
 */
public class MineOrderListAdapter$OrderHolder$$ViewBinder<T extends MineOrderListAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused for each id. findRequiredView fails with an error that names
        // the field in the quoted text when the id is missing from the item layout. castView then
        // casts to the declared type of the field, such as TextView, LinearLayout or
        // ZUIBoldTextView. Adding a field to OrderHolder means adding a pair of lines here with
        // the same id and description.
        View view;
        view = finder.findRequiredView(source, R.id.order_no_txt, "field 'mOrderNoTxt'");
        target.mOrderNoTxt = finder.castView(view, R.id.order_no_txt, "field 'mOrderNoTxt'");
        view = finder.findRequiredView(source, R.id.order_status_txt, "field 'mOrderStatusTxt'");
        target.mOrderStatusTxt = finder.castView(view, R.id.order_status_txt, "field 'mOrderStatusTxt'");
        view = finder.findRequiredView(source, R.id.products_box, "field 'mProductBox'");
        target.mProductBox = finder.castView(view, R.id.products_box, "field 'mProductBox'");
        view = finder.findRequiredView(source, R.id.expand_txt, "field 'mExpandTxt'");
        target.mExpandTxt = finder.castView(view, R.id.expand_txt, "field 'mExpandTxt'");
        view = finder.findRequiredView(source, R.id.pay_money_txt, "field 'mPayMoneyTxt'");
        target.mPayMoneyTxt = finder.castView(view, R.id.pay_money_txt, "field 'mPayMoneyTxt'");
        view = finder.findRequiredView(source, R.id.cancel_order_txt, "field 'mCancelOrderTxt'");
        target.mCancelOrderTxt = finder.castView(view, R.id.cancel_order_txt, "field 'mCancelOrderTxt'");
        view = finder.findRequiredView(source, R.id.confirm_get_product_txt, "field 'mConfirmGetProductTxt'");
        target.mConfirmGetProductTxt = finder.castView(view, R.id.confirm_get_product_txt, "field 'mConfirmGetProductTxt'");
        view = finder.findRequiredView(source, R.id.see_logistics_txt, "field 'mSeeLogisticsTxt'");
        target.mSeeLogisticsTxt = finder.castView(view, R.id.see_logistics_txt, "field 'mSeeLogisticsTxt'");
        view = finder.findRequiredView(source, R.id.del_order_txt, "field 'mDelOrderTxt'");
        target.mDelOrderTxt = finder.castView(view, R.id.del_order_txt, "field 'mDelOrderTxt'");
        view = finder.findRequiredView(source, R.id.bottom_menu_box, "field 'mBottomMenuBox'");
        target.mBottomMenuBox = finder.castView(view, R.id.bottom_menu_box, "field 'mBottomMenuBox'");
        view = finder.findRequiredView(source, R.id.count_down_txt, "field 'mCountDownTxt'");
        target.mCountDownTxt = finder.castView(view, R.id.count_down_txt, "field 'mCountDownTxt'");
        view = finder.findRequiredView(source, R.id.buy_product_count, "field 'mBuyProductCount'");
        target.mBuyProductCount = finder.castView(view, R.id.buy_product_count, "field 'mBuyProductCount'");
        view = finder.findRequiredView(source, R.id.all_buy_products_price_txt, "field 'mAllBuyProductsPriceTxt'");
        target.mAllBuyProductsPriceTxt = finder.castView(view, R.id.all_buy_products_price_txt, "field 'mAllBuyProductsPriceTxt'");
        view = finder.findRequiredView(source, R.id.evaluation_txt, "field 'mEvaluationTxt'");
        target.mEvaluationTxt = finder.castView(view, R.id.evaluation_txt, "field 'mEvaluationTxt'");
    }

    /**
     * Clears the same fields that bind sets, so the holder no longer refers to the views. Code
     * that runs later, such as the countdown tick in the adapter, checks its field for null before
     * using it.
     */
    @Override
    public void unbind(T target) {
        target.mOrderNoTxt = null;
        target.mOrderStatusTxt = null;
        target.mProductBox = null;
        target.mExpandTxt = null;
        target.mPayMoneyTxt = null;
        target.mCancelOrderTxt = null;
        target.mConfirmGetProductTxt = null;
        target.mSeeLogisticsTxt = null;
        target.mDelOrderTxt = null;
        target.mBottomMenuBox = null;
        target.mCountDownTxt = null;
        target.mBuyProductCount = null;
        target.mAllBuyProductsPriceTxt = null;
        target.mEvaluationTxt = null;
    }
}
