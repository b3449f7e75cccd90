/*
 * Fills the view fields of a PayResultActivity from its layout and clears them again. bind looks
 * up each id through the ButterKnife Finder against the given source, casts the view to the
 * field's type and stores it on the target. unbind sets the same seventeen fields back to null.
 * bind has to run before the activity touches any of those fields, and after unbind they are all
 * null.
 */
package com.garvinex.zuiworld.features.order.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.custom.views.progressview.ProgressView;

/**
 * The type parameter lets the same binder serve PayResultActivity or any subclass of it, since it
 * only writes fields declared on PayResultActivity.
 */
public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
    public PayResultActivity$$ViewBinder() {
        // Boolean.FALSE unboxes to false, so the print never executes; the statement only leaves a
        // reference to the Hack class in the constructor.
        if (Boolean.FALSE) System.out.println(Hack.class);
    }

    /**
     * Assignments run top to bottom with no rollback: if a lookup fails partway, fields set
     * earlier stay set and the remaining ones keep their previous values.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the field in its message, when the id is absent from
        // source, and castView throws the same way when the found view is not of the cast type. A
        // layout change without a matching field change therefore fails here at bind time rather
        // than later.
        target.orderPayResultTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_pay_result_tv, "field 'orderPayResultTv'"), R.id.order_pay_result_tv, "field 'orderPayResultTv'");
        target.orderIdTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_id_tv, "field 'orderIdTv'"), R.id.order_id_tv, "field 'orderIdTv'");
        target.orderSubmitTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_submit_time_tv, "field 'orderSubmitTimeTv'"), R.id.order_submit_time_tv, "field 'orderSubmitTimeTv'");
        target.orderPayMethodTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_pay_method_tv, "field 'orderPayMethodTv'"), R.id.order_pay_method_tv, "field 'orderPayMethodTv'");
        target.orderPayLeftBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.order_pay_left_btn, "field 'orderPayLeftBtn'"), R.id.order_pay_left_btn, "field 'orderPayLeftBtn'");
        target.orderPayRightBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.order_pay_right_btn, "field 'orderPayRightBtn'"), R.id.order_pay_right_btn, "field 'orderPayRightBtn'");
        target.orderPayResultInfoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_pay_result_info_tv, "field 'orderPayResultInfoTv'"), R.id.order_pay_result_info_tv, "field 'orderPayResultInfoTv'");
        target.mOrderPayReslutRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_pay_result_rl, "field 'mOrderPayReslutRl'"), R.id.order_pay_result_rl, "field 'mOrderPayReslutRl'");
        target.mOrderPayMethodLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_pay_method_ll, "field 'mOrderPayMethodLl'"), R.id.order_pay_method_ll, "field 'mOrderPayMethodLl'");
        target.mOrderIdTimeLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_id_time_ll, "field 'mOrderIdTimeLl'"), R.id.order_id_time_ll, "field 'mOrderIdTimeLl'");
        target.mGroupBuyingCoutDownTv = (ZUIBoldTextView) finder.castView((View) finder.findRequiredView(source, R.id.groupbuying_countdown_tv, "field 'mGroupBuyingCoutDownTv'"), R.id.groupbuying_countdown_tv, "field 'mGroupBuyingCoutDownTv'");
        target.mGroupBuyingStatusIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.groupbuying_status_iv, "field 'mGroupBuyingStatusIv'"), R.id.groupbuying_status_iv, "field 'mGroupBuyingStatusIv'");
        // This id is bound as a plain RelativeLayout container, while the ProgressView inside it
        // is bound separately on the next line.
        target.mGroupBuyingProgressView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.groupbuying_progress_view, "field 'mGroupBuyingProgressView'"), R.id.groupbuying_progress_view, "field 'mGroupBuyingProgressView'");
        target.mGroupbuyingProgressPv = (ProgressView) finder.castView((View) finder.findRequiredView(source, R.id.groupbuying_progress_pv, "field 'mGroupbuyingProgressPv'"), R.id.groupbuying_progress_pv, "field 'mGroupbuyingProgressPv'");
        target.mGroupbuyingDaysZntv = (ZUINormalTextView) finder.castView((View) finder.findRequiredView(source, R.id.groupbuying_days_zntv, "field 'mGroupbuyingDaysZntv'"), R.id.groupbuying_days_zntv, "field 'mGroupbuyingDaysZntv'");
        target.mGroupbuyingProgressZntv = (ZUINormalTextView) finder.castView((View) finder.findRequiredView(source, R.id.groupbuying_progress_zntv, "field 'mGroupbuyingProgressZntv'"), R.id.groupbuying_progress_zntv, "field 'mGroupbuyingProgressZntv'");
        target.mGroupBuyingBookNumberZntv = (ZUINormalTextView) finder.castView((View) finder.findRequiredView(source, R.id.groupbuying_book_number_zntv, "field 'mGroupBuyingBookNumberZntv'"), R.id.groupbuying_book_number_zntv, "field 'mGroupBuyingBookNumberZntv'");
    }

    /**
     * Clears every field that bind set, in the same order; code that may run after this, such as a
     * timer callback, must check these fields for null.
     */
    @Override
    public void unbind(T target) {
        target.orderPayResultTv = null;
        target.orderIdTv = null;
        target.orderSubmitTimeTv = null;
        target.orderPayMethodTv = null;
        target.orderPayLeftBtn = null;
        target.orderPayRightBtn = null;
        target.orderPayResultInfoTv = null;
        target.mOrderPayReslutRl = null;
        target.mOrderPayMethodLl = null;
        target.mOrderIdTimeLl = null;
        target.mGroupBuyingCoutDownTv = null;
        target.mGroupBuyingStatusIv = null;
        target.mGroupBuyingProgressView = null;
        target.mGroupbuyingProgressPv = null;
        target.mGroupbuyingDaysZntv = null;
        target.mGroupbuyingProgressZntv = null;
        target.mGroupBuyingBookNumberZntv = null;
    }
}
