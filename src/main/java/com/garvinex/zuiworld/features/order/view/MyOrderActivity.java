/*
 * Screen showing one order's detail and the actions allowed for that order. OrderDetailPresenter2
 * loads the order, and the screen fills its bound views from it. showOrderDetail is the central
 * render step: it fills the text fields, then updateOrderState sets the header and buttons for the
 * status and remembers that status in orderStatus, and updateGroupBuyingView runs last so its
 * group-buy layout overrides the rest. Button taps go through onClick, which uses the remembered
 * status to choose payment, cancelling, confirming receipt, logistics, evaluation or deletion. Two
 * CountDownTimers, one for unpaid orders and one for group buys, update the screen while they run;
 * onDestroy cancels both. finish always returns RESULT_OK with the current order and, when a
 * delete was requested, a delete_order flag for the calling screen.
 */
package com.garvinex.zuiworld.features.order.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.ChatClient;
import com.squareup.otto.Subscribe;
import com.garvinex.library.utils.date.DateFormatter;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.base2.TitleBarActivity;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.OrderEntry;
import com.garvinex.zuiworld.common.model.OrderHolder;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.AlipayHelper;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.NumberFormatUtils;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.custom.views.progressview.ProgressView;
import com.garvinex.zuiworld.features.comment.view.CommentDetailActivity;
import com.garvinex.zuiworld.features.comment.view.PublishEvaluationProductActivity;
import com.garvinex.zuiworld.features.mine.aftersales.presenter.AfterSalesPresenter;
import com.garvinex.zuiworld.features.mine.aftersales.view.callback.AfterSalesView;
import com.garvinex.zuiworld.features.order.form.OrderDetailPresenter2;
import com.garvinex.zuiworld.features.order.model.Order;
import com.garvinex.zuiworld.features.order.model.OrderSku;
import com.garvinex.zuiworld.features.order.view.contract.OrderActionView;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity implements both AfterSalesView and OrderActionView, so two presenters call back
 * into it. onClick is the single click handler for the four views registered in initListener.
 */
public class MyOrderActivity extends TitleBarActivity implements View.OnClickListener, AfterSalesView, OrderActionView {

    @Bind(R.id.my_order_state_tv)
    ZUIBoldTextView myOrderStateTv;
    @Bind(R.id.my_order_logistics_iv)
    ImageView myOrderLogisticsIv;
    @Bind(R.id.my_order_logistics_tv)
    TextView myOrderLogisticsTv;
    @Bind(R.id.my_order_logistics_time_tv)
    TextView myOrderLogisticsTimeTv;
    @Bind(R.id.my_order_address_iv)
    ImageView myOrderAddressIv;
    @Bind(R.id.my_order_username_tv)
    ZUIBoldTextView myOrderUsernameTv;
    @Bind(R.id.my_order_phone_tv)
    TextView myOrderPhoneTv;
    @Bind(R.id.my_order_address_tv)
    TextView myOrderAddressTv;
    @Bind(R.id.my_order_number_tv)
    TextView myOrderNumberTv;
    @Bind(R.id.my_order_time_tv)
    TextView myOrderTimeTv;
    @Bind(R.id.my_order_pay_method_tv)
    TextView myOrderPayMethodTv;
    @Bind(R.id.my_order_price_tv)
    TextView myOrderPriceTv;
    @Bind(R.id.my_order_ship_cost_tv)
    TextView myOrderShipCostTv;

    @Bind(R.id.my_order_real_pay_zbtv)
    ZUIBoldTextView myOrderRealPayZbtv;

    @Bind(R.id.my_order_left_tv)
    TextView myOrderLeftTv;
    @Bind(R.id.my_order_state_ll)
    RelativeLayout myOrderStateLl;
    /**
     * The middle and right action buttons. Their text, background and visibility are rewritten by
     * updateOrderState and updateGroupBuyingView for each status.
     */
    @Bind(R.id.my_order_middle_zbtv)
    ZUIBoldTextView mMyOrderMiddleZbtv;
    @Bind(R.id.my_order_right_zbtv)
    ZUIBoldTextView mMyOrderRightZbtv;


    /**
     * Set in createPresenters. It is used only by the title-bar service button to open or set up
     * the customer chat.
     */
    private AfterSalesPresenter aftersalesPresenter;

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Closes the "cancelling" dialog that showCancelOrderDialog opened, then shows the error
     * message on the root scroll view.
     */
    @Override
    public void showCancelError(String message) {
        hideProgress();
        Snackbar.make(mMyOrderRootViewSv, message, Snackbar.LENGTH_LONG).show();
    }

    @Bind(R.id.my_order_logistics_rl)
    RelativeLayout mMyOrderLogisticsRl;
    @Bind(R.id.my_order_remarks_tv)
    TextView mMyOrderRemarksTv;
    @Bind(R.id.my_order_root_view_sv)
    ScrollView mMyOrderRootViewSv;
    @Bind(R.id.my_order_remarks_rl)
    RelativeLayout mMyOrderRemarksRl;
    /**
     * The order presenter. It holds the loaded order, the order id and the server time, and every
     * order action is started through it.
     */
    private OrderDetailPresenter2 presenter;
    /**
     * Created on the first showProgress call and reused afterwards. hideProgress only dismisses it
     * and never clears the field.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds only the latest unpaid-order timer. onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds only the latest group-buy timer. onDestroy cancels it.
     */
    private CountDownTimer groupBuyingTimer;
    /**
     * Any non-empty value makes finish add the delete_order flag to the result. It is set by every
     * path that deletes an order, just before finish is called.
     */
    private String pendingAction;

    @Bind(R.id.discount_desc_tv)
    TextView mDiscountDescTv;
    @Bind(R.id.discount_box)
    ViewGroup mDiscountBox;
    @Bind(R.id.discount_price_tv)
    TextView mDiscountPriceTv;
    @Bind(R.id.count_down_txt)
    ZUIBoldTextView mCountDownTv;
    @Bind(R.id.my_order_pay_method_ll)
    LinearLayout mMyOrderPayMethodLl;
    /**
     * The status last passed to updateOrderState. The middle and right buttons act on this value,
     * not on the presenter's order, so changes made later by the group-buy timer do not change
     * what the buttons do.
     */
    private String orderStatus;
    @Bind(R.id.product_box)
    LinearLayout mProductBox;
    @Bind(R.id.expand_box)
    LinearLayout mExpandBox;
    @Bind(R.id.expand_txt)
    TextView mExpandTxt;
    @Bind(R.id.my_order_real_pay_title_zbtv)
    ZUINormalTextView mMyOrderRealPayTitleZbtv;
    @Bind(R.id.groupbuying_countdown_tv)
    ZUIBoldTextView mGroupBuyingCoutDownTv;
    @Bind(R.id.groupbuying_status_iv)
    ImageView mGroupBuyingStatusIv;
    @Bind(R.id.groupbuying_progress_view)
    RelativeLayout mGroupBuyingProgressView;
    @Bind(R.id.groupbuying_progress_pv)
    ProgressView mGroupbuyingProgressPv;
    @Bind(R.id.groupbuying_reserve_over_instatistics_ll)
    LinearLayout mGroupBuyingReserveOverInstatisticsLl;
    @Bind(R.id.groupbuying_days_zntv)
    ZUINormalTextView mGroupbuyingDaysZntv;
    @Bind(R.id.groupbuying_progress_zntv)
    ZUINormalTextView mGroupbuyingProgressZntv;
    @Bind(R.id.groupbuying_book_number_zntv)
    ZUINormalTextView mGroupBuyingBookNumberZntv;

    @Bind(R.id.my_order_bottom_box_ll)
    LinearLayout mMyOrderBottomBoxLl;
    @Bind(R.id.my_order_sub_state_tv)
    TextView mMyOrderSubStateTv;
    @Bind(R.id.my_order_state_close_tv)
    TextView mMyOrderStateToptv;
    /**
     * Inflated from emptyStub in initRetryView. It is shown on a network error and hidden again
     * when an order is shown.
     */
    private View errorView;

    /**
     * Only the unpaid-order branch of updateOrderState sets this value. finish stores it in the
     * returned order's updatedAt, so it is 0 unless an unpaid order was shown. After that it keeps
     * the value from the last time the unpaid branch ran and does not count down.
     */
    private long remainingMillis = 0;

    /**
     * 渲染商品列表
     *
     * @param orderSkus
     */
    private void renderProducts(final List<OrderSku> orderSkus, int cap) {
        for (int j = 0; j < cap; j++) {
            // Inflating with mProductBox as the parent but attachToRoot false gives the row layout
            // params from that box. addView at the end of the loop then attaches the row once.
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.order_list_product_item, mProductBox, false);

            SimpleDraweeView orderProductImgSdv = (SimpleDraweeView) view.findViewById(R.id.order_product_img_sdv);
            TextView orderProductNameZbtv = (TextView) view.findViewById(R.id.order_product_name_zbtv);
            TextView orderSpecificationTv = (TextView) view.findViewById(R.id.order_specification_tv);
            TextView orderProductPriceTv = (TextView) view.findViewById(R.id.order_product_price_tv);
            TextView orderProductNumTv = (TextView) view.findViewById(R.id.order_product_num_tv);
            final OrderSku orderSku = orderSkus.get(j);
            // Each row shows the first image of its SKU.
            orderProductImgSdv.setImageURI(((PictureModel) orderSku.getSku().getImages().get(0)).getPictureUri());
            orderProductNameZbtv.setText(orderSku.getSku().getProduct().getName());
            orderSpecificationTv.setText(orderSku.getSku().getFullDescription());
            // The SKU price string is parsed with Double.valueOf, so a price that is not numeric
            // throws NumberFormatException here.
            orderProductPriceTv.setText(getContext().getString(R.string.price,
                    NumberFormatUtils.formatGroupedNumber(Double.valueOf(orderSku.getSkuPrice()))));
            orderProductNumTv.setText("X " + orderSku.getSkuCount());
            // Tapping a row opens ProductDetailActivity for that SKU's product. orderSku is final,
            // so each listener keeps its own SKU.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                    intent.putExtra("extra_model", orderSku.getSku().getProduct());
                    startActivity(intent);
                }
            });
            mProductBox.addView(view);
        }
    }

    /**
     * Sets the header image, the countdown and the two action buttons for the order's status. A
     * status not matched by any branch leaves the views as they were, but it is still stored in
     * orderStatus. Branches set only some properties: for example, cancel does not reset the right
     * button's text colour. What is shown therefore also depends on what an earlier call set.
     */
    private void updateOrderState(final Order order) {
        orderStatus = order.getStatus();
        if (order.getStatus().equals("init")) {

            mMyOrderLogisticsRl.setVisibility(View.GONE);
            myOrderStateLl.setBackgroundResource(R.drawable.order_pic_unpay);
            mMyOrderMiddleZbtv.setText(getString(R.string.cancel_order));
            mMyOrderRightZbtv.setBackgroundResource(R.drawable.pay_order_bg);
            mMyOrderRightZbtv.setTextColor(getResources().getColor(R.color.my_order_not_paid_rightbtn_text_color));
            mMyOrderRightZbtv.setText(getString(R.string.my_order_pay));

            myOrderLeftTv.setVisibility(View.GONE);
            mCountDownTv.setVisibility(View.VISIBLE);
            // The default payment deadline is the creation time plus 7,200,000 ms, which is two
            // hours.
            long countDown = order.getCreatedAt() + 2 * 60 * 60 * 1000;
            // A booking that ends within two hours of the server time sets the deadline instead.
            // Example: with server time T and booking finishAt T+1,800,000, remainingMillis is
            // 1,800,000. With no booking and createdAt T−3,600,000, it is T+3,600,000−T =
            // 3,600,000. If the booking finish time has already passed, the result is 0 or
            // negative and no timer is started.
            if (order.getBooking() != null && order.getBooking().getFinishAt() - getPresenter().getServerTime() <= 2 * 60 * 60 * 1000) {
                remainingMillis = order.getBooking().getFinishAt() - getPresenter().getServerTime();
            } else {
                remainingMillis = countDown - getPresenter().getServerTime();
            }
            if (remainingMillis > 0) {
                // Cancels the previous timer before replacing it. showOrderDetail can run more
                // than once, and two timers would otherwise write to the same view.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The timer length is remainingMillis, measured from the server clock.
                countDownTimer = new CountDownTimer(remainingMillis, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // mCountDownTv is null after unbind, and a tick can arrive after that.
                        if (mCountDownTv != null) {
                            // Splits the remaining time into hours, minutes and seconds. Example:
                            // 3,725,000 ms gives 3,725 s, so hour = 1, min = 62 % 60 = 2 and sec =
                            // 3,725 % 60 = 5. Each part goes through formatTwoDigits before being
                            // joined with colons.
                            long hour = millisUntilFinished / 1000 / 60 / 60;
                            long min = millisUntilFinished / 1000 / 60 % 60;
                            long sec = millisUntilFinished / 1000 % 60;
                            mCountDownTv.setText(NumberFormatUtils.formatTwoDigits(hour) +
                                    ":" + NumberFormatUtils.formatTwoDigits(min) + ":" + NumberFormatUtils.formatTwoDigits(sec));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the time runs out, the order is marked cancel on the device and the
                        // screen is redrawn in its cancelled state. After that the presenter is
                        // asked to cancel the order on the server.
                        order.setStatus("cancel");
                        updateOrderState(order);
                        getPresenter().cancelOrder(getPresenter().getOrderId());
                    }
                };
                countDownTimer.start();
            }
        } else if (order.getStatus().equals("cancel")) {
            myOrderLeftTv.setVisibility(View.INVISIBLE);
            mCountDownTv.setVisibility(View.GONE);
            mMyOrderLogisticsRl.setVisibility(View.GONE);
            myOrderStateLl.setBackgroundResource(R.drawable.order_pic_cancel);
            mMyOrderMiddleZbtv.setVisibility(View.INVISIBLE);
            mMyOrderRightZbtv.setBackgroundColor(getResources().getColor(R.color.white));
            mMyOrderRightZbtv.setText(getString(R.string.my_order_delete));
        } else if (order.getStatus().equals("pay_success")) {
            myOrderLeftTv.setVisibility(View.INVISIBLE);
            mCountDownTv.setVisibility(View.GONE);
            myOrderStateLl.setBackgroundResource(R.drawable.order_pic_prepare);
            mMyOrderMiddleZbtv.setVisibility(View.INVISIBLE);
            mMyOrderRightZbtv.setBackgroundColor(getResources().getColor(R.color.white));

            mMyOrderRightZbtv.setText(getString(R.string.my_order_show_logistics));
        } else if (order.getStatus().equals("delivered")) {
            myOrderLeftTv.setVisibility(View.INVISIBLE);
            mCountDownTv.setVisibility(View.GONE);
            myOrderStateLl.setBackgroundResource(R.drawable.order_pic_deliver);
            mMyOrderMiddleZbtv.setText(getString(R.string.my_order_show_logistics));

            mMyOrderRightZbtv.setText(getString(R.string.my_order_receive_confirm));
            mMyOrderRightZbtv.setBackgroundResource(R.drawable.evaluation_bg);
            mMyOrderRightZbtv.setTextColor(getResources().getColor(R.color.my_order_not_paid_rightbtn_text_color));
        } else if (order.getStatus().equals("confirmed")) {
            mCountDownTv.setVisibility(View.GONE);
            myOrderStateLl.setBackgroundResource(R.drawable.order_pic_success);
            myOrderLeftTv.setVisibility(View.VISIBLE);
            if (order.getOrderSkus().size() == 1 && !order.getOrderSkus().get(0).isCommented()) {
                mMyOrderRightZbtv.setText(getString(R.string.evaluation_product));
                mMyOrderRightZbtv.setBackgroundResource(R.drawable.evaluation_bg);
            } else {
                mMyOrderMiddleZbtv.setVisibility(View.INVISIBLE);
                mMyOrderRightZbtv.setText(getString(R.string.read_evaluation_product));
                mMyOrderRightZbtv.setBackgroundColor(getResources().getColor(R.color.white));
            }
            // This makes the middle button visible again in both cases, including the case above
            // that just hid it.
            mMyOrderMiddleZbtv.setVisibility(View.VISIBLE);
            mMyOrderMiddleZbtv.setText(getString(R.string.my_order_show_logistics));
        } else if (order.getStatus().equals("close")) {
            myOrderLeftTv.setVisibility(View.INVISIBLE);
            mCountDownTv.setVisibility(View.GONE);
            mMyOrderSubStateTv.setVisibility(View.VISIBLE);
            mMyOrderStateToptv.setText(order.getStatusText(this));
            mMyOrderLogisticsRl.setVisibility(View.GONE);
            myOrderStateLl.setBackgroundResource(R.drawable.order_pic_cancel);
            mMyOrderMiddleZbtv.setVisibility(View.INVISIBLE);
            mMyOrderRightZbtv.setBackgroundColor(getResources().getColor(R.color.white));
            mMyOrderRightZbtv.setText(getString(R.string.my_order_delete));
        }

    }

    /**
     * Writes the order number into each SKU's remark before starting any evaluation screen. A
     * single SKU opens either its comment or the publish screen, depending on whether it is
     * commented. Two or more SKUs open OrderEvaluationListActivity with the whole list.
     */
    private void openEvaluation(Order order) {
        List<OrderSku> orderSkus = order.getOrderSkus();

        for (int i = 0; i < order.getOrderSkus().size(); i++) {
            order.getOrderSkus().get(i).setRemark(order.getOrderNo());
        }
        if (orderSkus.size() == 1) {
            if (orderSkus.get(0).isCommented()) {
                EventUtils.logEvent("click_my_order_detail_see_evaluation");
                Intent intent = new Intent();
                intent.putExtra("extra_model", orderSkus.get(0).getComment());
                intent.setClass(getContext(), CommentDetailActivity.class);
                startActivity(intent);
            } else {
                EventUtils.logEvent("click_my_order_detail_evaluation");
                Intent intent = new Intent(getContext(), PublishEvaluationProductActivity.class);
                intent.putExtra("extra_model", orderSkus.get(0));
                startActivity(intent);
            }
        } else {
            EventUtils.logEvent("click_my_order_detail_see_evaluation");
            Intent intent = new Intent(getContext(), OrderEvaluationListActivity.class);
            // The raw cast requires getOrderSkus to return an ArrayList; any other List type fails
            // with ClassCastException.
            intent.putParcelableArrayListExtra("extra_models", (ArrayList) order.getOrderSkus());
            startActivity(intent);
        }
    }

    /**
     * Only the first call sets the dialog's text. Later calls show the same dialog again with its
     * original text.
     */
    private void showProgress(String text) {
        if (progressDialog == null)
            progressDialog = ProgressDialog.show(getContext(), "", text, true);
        progressDialog.show();
    }

    /**
     * Chooses the right button's action by the remembered status. A status without a case does
     * nothing. The three delete cases only set pendingAction and finish; the deletion itself is
     * left to the screen that receives the result.
     */
    private void onRightButtonClick(String status) {
        switch (status) {
            case "init"://待付款
                // Payment for an unpaid order goes through AlipayHelper.pay2 with the presenter's
                // order.
                new AlipayHelper(this, getPresenter().getOrder(), "alipay_intent_from_my_order").pay2();
                break;
            case "pay_success"://查看物流
                EventUtils.logEvent("click_my_order_bottom_logistics_detail");
                openLogisticsDetail();
                break;
            case "delivered"://待收货
                showConfirmReceiptDialog(getPresenter().getOrderId());
                break;
            case "confirmed"://待评价、评价
                openEvaluation(getPresenter().getOrder());
                break;
            case "cancel"://删除订单
                EventUtils.logEvent("click_my_order_detail_del_order");
                pendingAction = "delete_order";
                finish();
                break;
            case "close"://删除订单
                EventUtils.logEvent("click_my_order_detail_del_order");
                pendingAction = "delete_order";
                finish();
                break;
            case "group_booking_fail"://删除订单
                pendingAction = "delete_order";
                finish();
                break;
        }
    }

    /**
     * The middle button cancels an unpaid order and opens logistics for delivered or confirmed
     * orders. Any other status is ignored.
     */
    private void onMiddleButtonClick(String status) {
        if (status.equals("init")) {//未支付
            showCancelOrderDialog(getPresenter().getOrderId());
        } else if (status.equals("delivered")) {//待收货
            //查看物流
            EventUtils.logEvent("click_my_order_bottom_logistics_detail");
            openLogisticsDetail();
        } else if (status.equals("confirmed")) {//已收货
            //查看物流
            EventUtils.logEvent("click_my_order_bottom_logistics_detail");
            openLogisticsDetail();
        }
    }

    /**
     * Asks the user to confirm receipt first. Only the positive button logs the event and calls
     * confirmOrder; the negative button just closes the dialog.
     */
    private void showConfirmReceiptDialog(final String orderId) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setMessage(getString(R.string.are_you_sure_get_goods));
        alertDialogBuilder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventUtils.logEvent("click_my_order_confirmed");
                getPresenter().confirmOrder(orderId);
            }
        });
        alertDialogBuilder.setNegativeButton(getString(R.string.cancel), null);
        alertDialogBuilder.show();
    }

    /**
     * The progress dialog shown on "yes" is dismissed in onCancelOrder or showCancelError.
     */
    private void showCancelOrderDialog(final String orderId) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setMessage(getString(R.string.are_you_sure_cancel_order));
        alertDialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgress(getString(R.string.my_order_cancelling));
                getPresenter().cancelOrder(orderId);
            }
        });
        alertDialogBuilder.setNegativeButton(getString(R.string.no), null);
        alertDialogBuilder.show();

    }

    /**
     * Clears the loading state and shows the retry view, if it exists, together with a toast.
     */
    @Override
    public void showNetworkError() {
        setLoadingVisible(false);
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
        ToastUtils.show(this, getResources().getString(R.string.net_work_error));
    }

    /**
     * After a successful cancel the screen closes, and finish returns the order to the caller.
     */
    @Override
    public void onCancelOrder() {
        hideProgress();
        finish();
    }

    /**
     * Android's ViewStub.inflate works only once, so this must run a single time; initData is
     * where it is called. A tap on the error view shows loading and reloads the same order id.
     */
    private void initRetryView() {
        errorView = emptyStub.inflate();
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoadingVisible(true);
                getPresenter().loadOrder(getPresenter().getOrderId());
            }
        });
    }

    /**
     * Replaces the logistics row and the bottom buttons with the group-buy progress panel when the
     * order is group_booking or init and the presenter has group-buy data. Three status checks
     * follow that run whatever the group-buy data is. The last of them shows the bottom box again
     * for an unpaid order, so pay and cancel stay available.
     */
    private void updateGroupBuyingView() {
        if (getPresenter().getOrder().getStatus().equals("group_booking")
                || getPresenter().getOrder().getStatus().equals("init")) {
            if (getPresenter().getGroupBuying() != null) {
                // The remaining time here is measured from the device clock, while the
                // unpaid-order timer uses the presenter's server time.
                long millisUntil = getPresenter().getGroupBuying().getFinishAt() - System.currentTimeMillis();
                mMyOrderLogisticsRl.setVisibility(View.GONE);
                mMyOrderBottomBoxLl.setVisibility(View.GONE);
                mGroupBuyingProgressView.setVisibility(View.VISIBLE);
                mGroupbuyingProgressPv.setProgress(getPresenter().getGroupBuying().getProgress());
                if (getPresenter().getOrder().getStatus().equals("init")) {
                    myOrderStateLl.setBackgroundResource(R.drawable.order_pic_unpay);
                } else {
                    myOrderStateLl.setBackgroundResource(R.drawable.order_pic_payed);
                }
                mGroupBuyingReserveOverInstatisticsLl.setVisibility(View.GONE);

                // A progress of 100 or more shows the completed state: the finished icon, the
                // success text and a count line.
                if (getPresenter().getGroupBuying().getProgress() >= 100) {
                    mGroupBuyingBookNumberZntv.setVisibility(View.VISIBLE);
                    mGroupbuyingProgressZntv.setText(String.format(getResources().getString(R.string.groupbuying_reserve_progress), getPresenter().getGroupBuying().getProgress()));
                    String juJuText = String.format(getResources().getString(R.string.groupbuying_book_number), getPresenter().getGroupBuying().getCurrentVol() + "/" + getPresenter().getGroupBuying().getTargetVol());
                    SpannableString spanString = new SpannableString(juJuText);
                    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.common_red));
                    // The colour span starts at a fixed index of 3 and ends just before the '/'
                    // between the current and target volumes. The text before the count must
                    // therefore be exactly three characters long.
                    spanString.setSpan(span, 3, juJuText.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mGroupBuyingStatusIv.setImageDrawable(getResources().getDrawable(R.drawable.icn_finishtask_normal));
                    mGroupBuyingCoutDownTv.setText(getResources().getString(R.string.groupbuying_book_success));
                    mGroupBuyingBookNumberZntv.setText(spanString);
                } else {
                    mGroupBuyingBookNumberZntv.setVisibility(View.GONE);
                    String juJuText = String.format(getString(R.string.groupbuying_book_number), getPresenter().getGroupBuying().getCurrentVol() + "/" + getPresenter().getGroupBuying().getTargetVol());
                    mGroupbuyingProgressZntv.setText(juJuText);
                }

                // Whole days are found by integer division by 86,400,000. Example: 216,000,000 ms
                // (2.5 days) gives 2, so the day text is shown and no timer starts. Values under
                // one day, including negative ones, fall through to the clock branch.
                if (millisUntil / 1000 / 60 / 60 / 24 >= 1) {
                    mGroupBuyingCoutDownTv.setVisibility(View.GONE);
                    mGroupBuyingStatusIv.setVisibility(View.GONE);
                    mGroupbuyingDaysZntv.setVisibility(View.VISIBLE);
                    mGroupbuyingDaysZntv.setText(String.format(getResources().getString(R.string.groupbuying_left_days), millisUntil / 1000 / 60 / 60 / 24));
                } else {
                    mGroupBuyingCoutDownTv.setVisibility(View.VISIBLE);
                    mGroupbuyingDaysZntv.setVisibility(View.GONE);
                    mGroupBuyingStatusIv.setVisibility(View.VISIBLE);
                    mGroupBuyingStatusIv.setImageDrawable(getResources().getDrawable(R.drawable.icn_timeover_normal));
                    // When the end has already passed, the expired icon is shown without a timer.
                    if (millisUntil > 0) {
                        // Started only when time remains. An earlier group-buy timer is cancelled
                        // first.
                        if (groupBuyingTimer != null) {
                            groupBuyingTimer.cancel();
                        }
                        // Ticks once per second in the same hh:mm:ss format as the unpaid timer,
                        // on the group-buy text view.
                        groupBuyingTimer = new CountDownTimer(millisUntil, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (mGroupBuyingCoutDownTv != null) {
                                    long hour = millisUntilFinished / 1000 / 60 / 60;
                                    long min = millisUntilFinished / 1000 / 60 % 60;
                                    long sec = millisUntilFinished / 1000 % 60;
                                    mGroupBuyingCoutDownTv.setText(NumberFormatUtils.formatTwoDigits(hour) +
                                            ":" + NumberFormatUtils.formatTwoDigits(min) + ":" + NumberFormatUtils.formatTwoDigits(sec));
                                }
                            }

                            @Override
                            public void onFinish() {
                                // When the timer ends, only a group_booking order changes locally
                                // to group_booking_statistics and switches to the statistics
                                // header. An init order is left as it is. The inner check always
                                // passes, because the status was set just before it.
                                if (getPresenter().getOrder().getStatus().equals("group_booking")) {
                                    getPresenter().getOrder().setStatus("group_booking_statistics");
                                    if (getPresenter().getOrder().getStatus().equals("group_booking_statistics")) {//统计中
                                        mMyOrderLogisticsRl.setVisibility(View.GONE);
                                        mMyOrderBottomBoxLl.setVisibility(View.GONE);
                                        myOrderStateLl.setBackgroundResource(R.drawable.order_pic_order_statistical);
                                        myOrderStateTv.setText(getString(R.string.groupbuying_book_instatistics));
                                        mGroupBuyingProgressView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        };
                        groupBuyingTimer.start();
                    }
                }
            }
        }
        // A failed group buy shows the failure header and the delete action. onRightButtonClick
        // handles this status, so it is also the status updateOrderState remembered.
        if (getPresenter().getOrder().getStatus().equals("group_booking_fail")) {//团购失败
            mMyOrderLogisticsRl.setVisibility(View.GONE);
            myOrderStateLl.setBackgroundResource(R.drawable.order_pic_order_fail);
            mMyOrderRightZbtv.setBackgroundColor(getResources().getColor(R.color.white));
            mMyOrderRightZbtv.setText(getString(R.string.my_order_delete));
            mMyOrderMiddleZbtv.setVisibility(View.INVISIBLE);
        }
        if (getPresenter().getOrder().getStatus().equals("group_booking_statistics")) {//统计中
            mMyOrderLogisticsRl.setVisibility(View.GONE);
            mMyOrderBottomBoxLl.setVisibility(View.GONE);
            myOrderStateLl.setBackgroundResource(R.drawable.order_pic_order_statistical);
        }
        // This undoes the bottom-box hiding done earlier for unpaid group-buy orders.
        if (getPresenter().getOrder().getStatus().equals("init")) {//未付款
            mMyOrderBottomBoxLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Safe to call when no dialog was ever created. The dialog stays in the field after it is
     * dismissed.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void openLogisticsDetail() {
        Intent intent = new Intent(this, LogisticsDetailActivity.class);
        intent.putExtra("extra_model", getPresenter().getOrder());
        startActivity(intent);
    }

    /**
     * Renders the whole order. The steps are: texts, updateOrderState, discount, the product rows,
     * then updateGroupBuyingView, so group-buy states override the usual status layout. It runs on
     * every load and again after an evaluation event, so each step must overwrite what an earlier
     * call set.
     */
    @Override
    public void showOrderDetail(final Order order) {
        setLoadingVisible(false);
        // Unpaid and cancelled orders have no payment yet, so the payment method row is hidden and
        // the total label is changed.
        if (order.getStatus().equals("init")) {
            mMyOrderPayMethodLl.setVisibility(View.GONE);
            mMyOrderRealPayTitleZbtv.setText(getResources().getString(R.string.my_order_total_pay));
        } else if (order.getStatus().equals("cancel")) {
            mMyOrderPayMethodLl.setVisibility(View.GONE);
            mMyOrderRealPayTitleZbtv.setText(getResources().getString(R.string.my_order_total_pay));
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }

        // Without current logistics info, the two logistics text views keep their previous text.
        if (order.getCurrentLogisticsInfo() != null) {
            myOrderLogisticsTv.setText(order.getCurrentLogisticsInfo().getDesc());
            myOrderLogisticsTimeTv.setText(DateFormatter.format("yyyy-MM-dd HH:mm:ss", new Date(order.getCurrentLogisticsInfo().getDate())));
        }
        myOrderUsernameTv.setText(order.getAddress().getUsername());
        myOrderPhoneTv.setText(order.getAddress().getPhone());
        myOrderAddressTv.setText(order.getAddress().getProvince() + " " + order.getAddress().getCity()
                + " " + order.getAddress().getRegion() + " " + order.getAddress().getDetail());
        mMyOrderRemarksTv.setText(order.getTip());
        myOrderNumberTv.setText(order.getOrderNo() + "");
        myOrderTimeTv.setText(DateFormatter.format("yyyy-MM-dd HH:mm:ss", new Date(order.getCreatedAt())));

        // Any pay method other than "alipay" shows the my_order_wechat string.
        myOrderPayMethodTv.setText(order.getPayMethod().equals("alipay") ? getString(R.string.my_order_alipay) : getString(R.string.my_order_wechat));
        // Product cost, shipping cost and total are each parsed with Double.valueOf, so a value
        // that is not numeric throws here.
        myOrderPriceTv.setText(String.format(getString(R.string.price), "" + NumberFormatUtils.formatGroupedNumber(Double.valueOf(order.getProductCost()))));
        myOrderShipCostTv.setText(String.format(getString(R.string.price), "" + NumberFormatUtils.formatGroupedNumber(Double.valueOf(order.getShipCost()))));

        myOrderRealPayZbtv.setText(String.format(getString(R.string.price), "" + NumberFormatUtils.formatGroupedNumber(Double.valueOf(order.getCost()))));
        myOrderStateTv.setText(order.getStatusText(this));
        if (TextUtils.isEmpty(order.getTip())) {
            mMyOrderRemarksRl.setVisibility(View.GONE);
        } else {
            mMyOrderRemarksRl.setVisibility(View.VISIBLE);
        }
        updateOrderState(order);
        hideProgress();

        // The discount box appears only when the discount number is greater than 0. The amount is
        // shown with a leading minus sign.
        if (order.getDiscountNum() > 0) {
            mDiscountBox.setVisibility(View.VISIBLE);
            mDiscountDescTv.setText(order.getDiscountTitle());
            mDiscountPriceTv.setText("-" + String.format(getString(R.string.price), "" + NumberFormatUtils.formatGroupedNumber(Double.valueOf(order.getDiscountPrice()))));
        } else {
            mDiscountBox.setVisibility(View.GONE);
        }

        final List<OrderSku> orderSkus = order.getOrderSkus();
        mProductBox.removeAllViews();
        // More than two SKUs makes the list collapsible. The expanded state is stored on the order
        // with isChecked/setChecked, so it survives a redraw. Example: 5 SKUs collapsed shows 2
        // rows and the expand text reports 3 more; expanded shows all 5.
        if (orderSkus.size() > 2) {
            mExpandBox.setVisibility(View.VISIBLE);
            int cap = 2;
            if (order.isChecked()) {
                cap = orderSkus.size();
                Drawable drawable = getContext().getResources().
                        getDrawable(R.drawable.icon_category_fold);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mExpandTxt.setCompoundDrawables(null, null, drawable, null);
                mExpandTxt.setText(getContext().getString(R.string.collapse));
            } else {
                Drawable drawable = getContext().getResources().
                        getDrawable(R.drawable.icon_category_unfold);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mExpandTxt.setCompoundDrawables(null, null, drawable, null);
                mExpandTxt.setText(getContext().getString(R.string.order_item_still_have, "" + (orderSkus.size() - 2)));
            }

            renderProducts(orderSkus, cap);
        } else {
            renderProducts(orderSkus, orderSkus.size());
            mExpandBox.setVisibility(View.GONE);
        }

        // The toggle clears the rows, redraws 2 or all of them, and flips the order's checked
        // flag. It is attached even when the expand box is hidden.
        mExpandTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (order.isChecked()) {
                    mProductBox.removeAllViews();
                    renderProducts(orderSkus, 2);
                    order.setChecked(false);
                    mExpandTxt.setText(getContext().getString(R.string.order_item_still_have, "" + (orderSkus.size() - 2)));
                    Drawable drawable = getContext().getResources().
                            getDrawable(R.drawable.icon_category_unfold);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mExpandTxt.setCompoundDrawables(null, null, drawable, null);
                } else {
                    mProductBox.removeAllViews();
                    renderProducts(orderSkus, orderSkus.size());
                    order.setChecked(true);
                    Drawable drawable = getContext().getResources().
                            getDrawable(R.drawable.icon_category_fold);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mExpandTxt.setCompoundDrawables(null, null, drawable, null);
                    mExpandTxt.setText(getContext().getString(R.string.collapse));
                }
            }
        });
        updateGroupBuyingView();
    }

    /**
     * Only the snackbar is shown; the retry view is not.
     */
    @Override
    public void showLoadError(String message) {
        setLoadingVisible(false);
        Snackbar.make(mMyOrderRootViewSv, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Assigns both presenter fields and returns them to the base class. getPresenter and
     * aftersalesPresenter are null until this runs.
     */
    @Override
    protected List<BasePresenter2> createPresenters(Context context) {
        presenter = new OrderDetailPresenter2(context);
        aftersalesPresenter = new AfterSalesPresenter(context);
        List<BasePresenter2> presenters = new ArrayList<>();
        presenters.add(presenter);
        presenters.add(aftersalesPresenter);
        return presenters;
    }

    @Override
    public void showMessage(String message) {
        Snackbar.make(mMyOrderRootViewSv, message, Snackbar.LENGTH_LONG).show();
    }

    public OrderDetailPresenter2 getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_form_activity;
    }

    /**
     * Always sets RESULT_OK. When an order is loaded, remainingMillis is written into its
     * updatedAt and the order goes into the result. A non-empty pendingAction adds the
     * delete_order flag.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        if (!TextUtils.isEmpty(pendingAction)) {
            data.putExtra("extra_order_action", "delete_order");
        }
        if (getPresenter().getOrder() != null) {
            getPresenter().getOrder().setUpdatedAt(remainingMillis);
            data.putExtra("extra_model", getPresenter().getOrder());
        }
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    @Override
    protected void initView() {

    }

    /**
     * Shows the service text on the title bar's right side and sets up the retry view once.
     */
    @Override
    protected void initData() {
        rightTextView.setText(getResources().getString(R.string.service_title));
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setTextColor(getResources().getColor(R.color.white));
        initRetryView();
    }

    @Override
    protected void initListener() {
        myOrderLeftTv.setOnClickListener(this);
        mMyOrderMiddleZbtv.setOnClickListener(this);
        mMyOrderRightZbtv.setOnClickListener(this);
        mMyOrderLogisticsRl.setOnClickListener(this);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_order_title);
    }

    /**
     * Opens the chat directly if ChatClient has logged in before. Otherwise the presenter first
     * creates an account and logs in.
     */
    @Override
    protected void onTitleRightClick() {
        if (ChatClient.getInstance().isLoggedInBefore()) {
            aftersalesPresenter.openChat();
        } else {
            aftersalesPresenter.createAccountAndLogin();
        }
    }

    /**
     * Starts a reload, then marks the order currently held as confirmed and passes it to
     * PayResultActivity. That screen gets a confirmed order whatever the reload later returns.
     */
    @Override
    public void onReceiptConfirmed() {
        getPresenter().loadOrder(getPresenter().getOrderId());
        getPresenter().getOrder().setStatus("confirmed");
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.putExtra("extra_model", getPresenter().getOrder());
        startActivity(intent);
    }

    /**
     * Both action buttons act on orderStatus. The left text always marks the order for deletion
     * and closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_order_logistics_rl://物流详情
                EventUtils.logEvent("click_my_order_top_logistics_detail");
                openLogisticsDetail();
                break;
            case R.id.my_order_left_tv://删除订单
                pendingAction = "delete_order";
                finish();
                break;
            case R.id.my_order_right_zbtv:
                onRightButtonClick(orderStatus);
                break;
            case R.id.my_order_middle_zbtv:
                onMiddleButtonClick(orderStatus);
                break;
        }
    }

    /**
     * Registers on the bus before the first load so that events sent during loading reach this
     * screen. The load starts with the presenter's order id, and the loading indicator is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusHelper.register(this);
        getPresenter().loadOrder(getPresenter().getOrderId());
        setLoadingVisible(true);
    }

    /**
     * Unregisters and stops the last timers so no callbacks reach the destroyed screen.
     */
    @Override
    protected void onDestroy() {
        BusHelper.unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (groupBuyingTimer != null) {
            groupBuyingTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Finds the SKU whose item id matches the event's order, marks it commented, copies its remark
     * and redraws the order. Only the first match is updated. With no match, nothing changes.
     */
    @Subscribe
    public void onEvaluationProductSuccessEvent(OrderHolder event) {
        Order order = getPresenter().getOrder();
        for (int i = 0; i < order.getOrderSkus().size(); i++) {
            if (order.getOrderSkus().get(i).getItemId() == event.getOrder().getItemId()) {
                order.getOrderSkus().get(i).setCommented(true);
                order.getOrderSkus().get(i).setRemark(event.getOrder().getRemark());
                showOrderDetail(order);
                break;
            }
        }
    }

    /**
     * Loads the order id given in the new intent. The intent the activity holds is not replaced.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        String orderId = intent.getStringExtra("extra_order_id");
        getPresenter().loadOrder(orderId);
    }

    /**
     * Forwards the payment result from the bus to PayResultActivity: the entry's info, id and name
     * go into the extras.
     */
    @Subscribe
    public void onPayResultIntent(OrderEntry entry) {
        Intent intent = new Intent();
        intent.setClass(getContext(), PayResultActivity.class);
        intent.putExtra("extra_model", entry.info);
        intent.putExtra("extra_order_result", entry.id);
        intent.putExtra("extra_order_intent_from", entry.name);
        getContext().startActivity(intent);
    }
}
