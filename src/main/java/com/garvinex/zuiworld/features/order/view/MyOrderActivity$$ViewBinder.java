/*
 * Copies views from an inflated layout into the fields of a MyOrderActivity and later clears them.
 * Both the ButterKnife runtime and MyOrderActivity depend on it. bind runs first: for each field
 * it looks up the view by its resource id in the source through the finder, casts it to the
 * field's declared type and stores it on the target. unbind later sets the same fields back to
 * null, so the activity stops holding those views. The two methods share no state of their own.
 * The only shared state is the set of fields on the target, so any field added to one method must
 * be added to the other.
 */
package com.garvinex.zuiworld.features.order.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

/**
 * The type parameter lets the binder work on MyOrderActivity or a subclass of it. Fields are
 * written directly, so each bound field must be visible from this package, which is the activity's
 * own package.
 */
public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The constructor has no binding work. The statement inside only puts a reference to Hack in
     * the class body.
     */
    public MyOrderActivity$$ViewBinder() {
        // Boolean.FALSE is a Boolean object, not a constant expression. The branch is therefore
        // kept, but it unboxes to false and never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Each step calls findRequiredView on the source with an id and a description, then calls
     * castView with the same id and description. ButterKnife's findRequiredView throws when the id
     * is not in the source, and the description names the field in that message. A single missing
     * view in the layout therefore stops the whole bind at that field, and the fields after it
     * stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView returns the type the target field expects, so a layout view of a different
        // class fails here, not later when the field is used. The explicit View cast only fixes
        // the argument type.
        target.myOrderStateTv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_state_tv, "field 'myOrderStateTv'"), R.id.my_order_state_tv, "field 'myOrderStateTv'");
        target.myOrderLogisticsIv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_logistics_iv, "field 'myOrderLogisticsIv'"), R.id.my_order_logistics_iv, "field 'myOrderLogisticsIv'");
        target.myOrderLogisticsTv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_logistics_tv, "field 'myOrderLogisticsTv'"), R.id.my_order_logistics_tv, "field 'myOrderLogisticsTv'");
        target.myOrderLogisticsTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_logistics_time_tv, "field 'myOrderLogisticsTimeTv'"), R.id.my_order_logistics_time_tv, "field 'myOrderLogisticsTimeTv'");
        target.myOrderAddressIv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_address_iv, "field 'myOrderAddressIv'"), R.id.my_order_address_iv, "field 'myOrderAddressIv'");
        target.myOrderUsernameTv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_username_tv, "field 'myOrderUsernameTv'"), R.id.my_order_username_tv, "field 'myOrderUsernameTv'");
        target.myOrderPhoneTv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_phone_tv, "field 'myOrderPhoneTv'"), R.id.my_order_phone_tv, "field 'myOrderPhoneTv'");
        target.myOrderAddressTv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_address_tv, "field 'myOrderAddressTv'"), R.id.my_order_address_tv, "field 'myOrderAddressTv'");
        target.myOrderNumberTv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_number_tv, "field 'myOrderNumberTv'"), R.id.my_order_number_tv, "field 'myOrderNumberTv'");
        target.myOrderTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_time_tv, "field 'myOrderTimeTv'"), R.id.my_order_time_tv, "field 'myOrderTimeTv'");
        target.myOrderPayMethodTv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_pay_method_tv, "field 'myOrderPayMethodTv'"), R.id.my_order_pay_method_tv, "field 'myOrderPayMethodTv'");
        target.myOrderPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_price_tv, "field 'myOrderPriceTv'"), R.id.my_order_price_tv, "field 'myOrderPriceTv'");
        target.myOrderShipCostTv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_ship_cost_tv, "field 'myOrderShipCostTv'"), R.id.my_order_ship_cost_tv, "field 'myOrderShipCostTv'");
        target.myOrderRealPayZbtv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_real_pay_zbtv, "field 'myOrderRealPayZbtv'"), R.id.my_order_real_pay_zbtv, "field 'myOrderRealPayZbtv'");
        target.myOrderLeftTv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_left_tv, "field 'myOrderLeftTv'"), R.id.my_order_left_tv, "field 'myOrderLeftTv'");
        target.myOrderStateLl = finder.castView((View) finder.findRequiredView(source, R.id.my_order_state_ll, "field 'myOrderStateLl'"), R.id.my_order_state_ll, "field 'myOrderStateLl'");
        target.mMyOrderMiddleZbtv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_middle_zbtv, "field 'mMyOrderMiddleZbtv'"), R.id.my_order_middle_zbtv, "field 'mMyOrderMiddleZbtv'");
        target.mMyOrderRightZbtv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_right_zbtv, "field 'mMyOrderRightZbtv'"), R.id.my_order_right_zbtv, "field 'mMyOrderRightZbtv'");
        target.mMyOrderLogisticsRl = finder.castView((View) finder.findRequiredView(source, R.id.my_order_logistics_rl, "field 'mMyOrderLogisticsRl'"), R.id.my_order_logistics_rl, "field 'mMyOrderLogisticsRl'");
        target.mMyOrderRemarksTv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_remarks_tv, "field 'mMyOrderRemarksTv'"), R.id.my_order_remarks_tv, "field 'mMyOrderRemarksTv'");
        // The root ScrollView bound here is the view the activity passes to every Snackbar it
        // shows.
        target.mMyOrderRootViewSv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_root_view_sv, "field 'mMyOrderRootViewSv'"), R.id.my_order_root_view_sv, "field 'mMyOrderRootViewSv'");
        target.mMyOrderRemarksRl = finder.castView((View) finder.findRequiredView(source, R.id.my_order_remarks_rl, "field 'mMyOrderRemarksRl'"), R.id.my_order_remarks_rl, "field 'mMyOrderRemarksRl'");
        target.mDiscountDescTv = finder.castView((View) finder.findRequiredView(source, R.id.discount_desc_tv, "field 'mDiscountDescTv'"), R.id.discount_desc_tv, "field 'mDiscountDescTv'");
        target.mDiscountBox = finder.castView((View) finder.findRequiredView(source, R.id.discount_box, "field 'mDiscountBox'"), R.id.discount_box, "field 'mDiscountBox'");
        target.mDiscountPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.discount_price_tv, "field 'mDiscountPriceTv'"), R.id.discount_price_tv, "field 'mDiscountPriceTv'");
        // The field name and the id differ here: mCountDownTv is filled from count_down_txt. The
        // description string names the field, not the id.
        target.mCountDownTv = finder.castView((View) finder.findRequiredView(source, R.id.count_down_txt, "field 'mCountDownTv'"), R.id.count_down_txt, "field 'mCountDownTv'");
        target.mMyOrderPayMethodLl = finder.castView((View) finder.findRequiredView(source, R.id.my_order_pay_method_ll, "field 'mMyOrderPayMethodLl'"), R.id.my_order_pay_method_ll, "field 'mMyOrderPayMethodLl'");
        target.mProductBox = finder.castView((View) finder.findRequiredView(source, R.id.product_box, "field 'mProductBox'"), R.id.product_box, "field 'mProductBox'");
        target.mExpandBox = finder.castView((View) finder.findRequiredView(source, R.id.expand_box, "field 'mExpandBox'"), R.id.expand_box, "field 'mExpandBox'");
        target.mExpandTxt = finder.castView((View) finder.findRequiredView(source, R.id.expand_txt, "field 'mExpandTxt'"), R.id.expand_txt, "field 'mExpandTxt'");
        target.mMyOrderRealPayTitleZbtv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_real_pay_title_zbtv, "field 'mMyOrderRealPayTitleZbtv'"), R.id.my_order_real_pay_title_zbtv, "field 'mMyOrderRealPayTitleZbtv'");
        target.mGroupBuyingCoutDownTv = finder.castView((View) finder.findRequiredView(source, R.id.groupbuying_countdown_tv, "field 'mGroupBuyingCoutDownTv'"), R.id.groupbuying_countdown_tv, "field 'mGroupBuyingCoutDownTv'");
        target.mGroupBuyingStatusIv = finder.castView((View) finder.findRequiredView(source, R.id.groupbuying_status_iv, "field 'mGroupBuyingStatusIv'"), R.id.groupbuying_status_iv, "field 'mGroupBuyingStatusIv'");
        // Two group-buy fields are bound: groupbuying_progress_view is the container layout and
        // groupbuying_progress_pv is the ProgressView inside it.
        target.mGroupBuyingProgressView = finder.castView((View) finder.findRequiredView(source, R.id.groupbuying_progress_view, "field 'mGroupBuyingProgressView'"), R.id.groupbuying_progress_view, "field 'mGroupBuyingProgressView'");
        target.mGroupbuyingProgressPv = finder.castView((View) finder.findRequiredView(source, R.id.groupbuying_progress_pv, "field 'mGroupbuyingProgressPv'"), R.id.groupbuying_progress_pv, "field 'mGroupbuyingProgressPv'");
        target.mGroupBuyingReserveOverInstatisticsLl = finder.castView((View) finder.findRequiredView(source, R.id.groupbuying_reserve_over_instatistics_ll, "field 'mGroupBuyingReserveOverInstatisticsLl'"), R.id.groupbuying_reserve_over_instatistics_ll, "field 'mGroupBuyingReserveOverInstatisticsLl'");
        target.mGroupbuyingDaysZntv = finder.castView((View) finder.findRequiredView(source, R.id.groupbuying_days_zntv, "field 'mGroupbuyingDaysZntv'"), R.id.groupbuying_days_zntv, "field 'mGroupbuyingDaysZntv'");
        target.mGroupbuyingProgressZntv = finder.castView((View) finder.findRequiredView(source, R.id.groupbuying_progress_zntv, "field 'mGroupbuyingProgressZntv'"), R.id.groupbuying_progress_zntv, "field 'mGroupbuyingProgressZntv'");
        target.mGroupBuyingBookNumberZntv = finder.castView((View) finder.findRequiredView(source, R.id.groupbuying_book_number_zntv, "field 'mGroupBuyingBookNumberZntv'"), R.id.groupbuying_book_number_zntv, "field 'mGroupBuyingBookNumberZntv'");
        target.mMyOrderBottomBoxLl = finder.castView((View) finder.findRequiredView(source, R.id.my_order_bottom_box_ll, "field 'mMyOrderBottomBoxLl'"), R.id.my_order_bottom_box_ll, "field 'mMyOrderBottomBoxLl'");
        target.mMyOrderSubStateTv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_sub_state_tv, "field 'mMyOrderSubStateTv'"), R.id.my_order_sub_state_tv, "field 'mMyOrderSubStateTv'");
        // mMyOrderStateToptv is filled from the view with id my_order_state_close_tv, as the code
        // is written.
        target.mMyOrderStateToptv = finder.castView((View) finder.findRequiredView(source, R.id.my_order_state_close_tv, "field 'mMyOrderStateToptv'"), R.id.my_order_state_close_tv, "field 'mMyOrderStateToptv'");
    }

    /**
     * unbind nulls exactly the fields that bind assigns, one for one, in the same order. It does
     * not touch the views themselves. Callbacks that may still run after unbind have to check
     * these fields for null before using them, as the activity's timers do.
     */
    @Override
    public void unbind(T target) {
        // The order of these assignments does not matter, because no assignment reads another
        // field.
        target.myOrderStateTv = null;
        target.myOrderLogisticsIv = null;
        target.myOrderLogisticsTv = null;
        target.myOrderLogisticsTimeTv = null;
        target.myOrderAddressIv = null;
        target.myOrderUsernameTv = null;
        target.myOrderPhoneTv = null;
        target.myOrderAddressTv = null;
        target.myOrderNumberTv = null;
        target.myOrderTimeTv = null;
        target.myOrderPayMethodTv = null;
        target.myOrderPriceTv = null;
        target.myOrderShipCostTv = null;
        target.myOrderRealPayZbtv = null;
        target.myOrderLeftTv = null;
        target.myOrderStateLl = null;
        target.mMyOrderMiddleZbtv = null;
        target.mMyOrderRightZbtv = null;
        target.mMyOrderLogisticsRl = null;
        target.mMyOrderRemarksTv = null;
        target.mMyOrderRootViewSv = null;
        target.mMyOrderRemarksRl = null;
        target.mDiscountDescTv = null;
        target.mDiscountBox = null;
        target.mDiscountPriceTv = null;
        target.mCountDownTv = null;
        target.mMyOrderPayMethodLl = null;
        target.mProductBox = null;
        target.mExpandBox = null;
        target.mExpandTxt = null;
        target.mMyOrderRealPayTitleZbtv = null;
        target.mGroupBuyingCoutDownTv = null;
        target.mGroupBuyingStatusIv = null;
        target.mGroupBuyingProgressView = null;
        target.mGroupbuyingProgressPv = null;
        target.mGroupBuyingReserveOverInstatisticsLl = null;
        target.mGroupbuyingDaysZntv = null;
        target.mGroupbuyingProgressZntv = null;
        target.mGroupBuyingBookNumberZntv = null;
        target.mMyOrderBottomBoxLl = null;
        target.mMyOrderSubStateTv = null;
        target.mMyOrderStateToptv = null;
    }
}
