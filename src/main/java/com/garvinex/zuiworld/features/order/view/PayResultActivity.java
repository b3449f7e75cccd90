/*
 * Shows the outcome of an order payment or confirmation and routes the user onward from it. The
 * OrderResultPresenter holds the order, the result code (1 selects the success layout, 0 the
 * failure layout) and the source. onResume reads them to pick one of three layouts, and
 * showOrderSelection fills the order details and, for orders not yet confirmed, the group-buying
 * panel with its countdown timer. The buttons and the back key read the same presenter state to
 * decide whether to open an order list, an order detail, the evaluation screens, the home screen
 * or a new Alipay payment. The activity stays registered on the event bus from initViews until
 * onDestroy, where the timer is also cancelled.
 */
package com.garvinex.zuiworld.features.order.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dodola.rocoo.Hack;
import com.squareup.otto.Subscribe;
import com.garvinex.library.utils.date.DateFormatter;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.bus.event.GroupBuyingPaidEvent;
import com.garvinex.zuiworld.common.model.OrderEntry;
import com.garvinex.zuiworld.common.utils.AlipayHelper;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.NumberFormatUtils;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.custom.views.progressview.ProgressView;
import com.garvinex.zuiworld.features.comment.view.CommentDetailActivity;
import com.garvinex.zuiworld.features.comment.view.PublishEvaluationProductActivity;
import com.garvinex.zuiworld.features.groupbuying.model.GroupBuying;
import com.garvinex.zuiworld.features.main.view.MainActivity;
import com.garvinex.zuiworld.features.order.model.Order;
import com.garvinex.zuiworld.features.order.model.OrderSku;
import com.garvinex.zuiworld.features.order.form.OrderResultPresenter;
import com.garvinex.zuiworld.features.order.view.contract.OrderSelectView;
import com.garvinex.zuiworld.features.product.view.ProductShareDialogActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener for both bottom buttons, and as the OrderSelectView that receives
 * an order through showOrderSelection.
 */
public class PayResultActivity extends LoadingMvpActivity implements View.OnClickListener, OrderSelectView {

    /**
     * These fields are package-private so the PayResultActivity$$ViewBinder in the same package
     * can assign them; they are null before bind and after unbind.
     */
    @Bind(R.id.order_pay_result_tv)
    TextView orderPayResultTv;
    @Bind(R.id.order_id_tv)
    TextView orderIdTv;
    @Bind(R.id.order_submit_time_tv)
    TextView orderSubmitTimeTv;
    @Bind(R.id.order_pay_method_tv)
    TextView orderPayMethodTv;
    @Bind(R.id.order_pay_left_btn)
    Button orderPayLeftBtn;
    @Bind(R.id.order_pay_right_btn)
    Button orderPayRightBtn;
    @Bind(R.id.order_pay_result_info_tv)
    TextView orderPayResultInfoTv;
    @Bind(R.id.order_pay_result_rl)
    RelativeLayout mOrderPayReslutRl;
    @Bind(R.id.order_pay_method_ll)
    LinearLayout mOrderPayMethodLl;
    @Bind(R.id.order_id_time_ll)
    LinearLayout mOrderIdTimeLl;
    @Bind(R.id.groupbuying_countdown_tv)
    ZUIBoldTextView mGroupBuyingCoutDownTv;
    @Bind(R.id.groupbuying_status_iv)
    ImageView mGroupBuyingStatusIv;
    @Bind(R.id.groupbuying_progress_view)
    RelativeLayout mGroupBuyingProgressView;
    @Bind(R.id.groupbuying_progress_pv)
    ProgressView mGroupbuyingProgressPv;
    @Bind(R.id.groupbuying_days_zntv)
    ZUINormalTextView mGroupbuyingDaysZntv;
    @Bind(R.id.groupbuying_progress_zntv)
    ZUINormalTextView mGroupbuyingProgressZntv;
    @Bind(R.id.groupbuying_book_number_zntv)
    ZUINormalTextView mGroupBuyingBookNumberZntv;

    /**
     * At most one timer is kept: updateGroupBuyingState cancels any previous one before starting
     * another, and onDestroy cancels the last.
     */
    private CountDownTimer countDownTimer;
    /**
     * Makes the share dialog open only once per activity instance, even though onResume runs every
     * time the activity returns to the foreground; the flag is not saved, so a recreated activity
     * starts at false.
     */
    private boolean shareDialogShown;

    public PayResultActivity() {
        // Boolean.FALSE unboxes to false, so this block never runs; it only references Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Fills the group-buying panel for an order that has a booking and does nothing otherwise.
     * Whether progress has reached 100 decides where the participant count goes, and the time left
     * picks between a day count and an hour-minute-second countdown.
     */
    private void updateGroupBuyingState(Order order) {
        GroupBuying booking = order.getBooking();
        if (booking != null) {
            // Time left is measured from the order's update time, not the current clock, so it
            // comes out the same each time this runs for the same order; a negative value means
            // the deadline lies before that update.
            long msTime = booking.getFinishAt() - order.getUpdatedAt();
            mGroupBuyingProgressView.setVisibility(View.VISIBLE);
            //progressview progress
            mGroupbuyingProgressPv.setProgress(booking.getProgress());
            // At 100 or more the booking counts as reached: the participant count gets its own
            // view with part of it colored, and the countdown view gets the success text, which
            // ticks from the countdown branch below can overwrite.
            if (booking.getProgress() >= 100) {
                mGroupBuyingBookNumberZntv.setVisibility(View.VISIBLE);
                mGroupbuyingProgressZntv.setText(String.format(getResources().getString(R.string.groupbuying_reserve_progress), booking.getProgress()));
                String text = String.format(
                        getResources().getString(R.string.groupbuying_book_number),
                        booking.getCurrentVol() + "/" + booking.getTargetVol());
                SpannableString span = new SpannableString(text);
                // Colors the characters from index 3 up to, but not including, the first '/' in
                // the formatted text, so the colored range assumes the current count starts at
                // index 3; a '/' before index 3 would make setSpan throw.
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red)), 3, text.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mGroupBuyingStatusIv.setImageDrawable(getResources().getDrawable(R.drawable.icn_finishtask_normal));
                mGroupBuyingCoutDownTv.setText(getResources().getString(R.string.groupbuying_book_success));
                mGroupBuyingBookNumberZntv.setText(span);
            } else {
                // Below 100 the count view is hidden and the count text goes into the progress
                // view instead.
                mGroupBuyingBookNumberZntv.setVisibility(View.GONE);
                String text = String.format(getString(R.string.groupbuying_book_number), booking.getCurrentVol() + "/" + booking.getTargetVol());
                mGroupbuyingProgressZntv.setText(text);
            }
            // Integer division truncates to whole days. For example, 90,000,000 ms is 90,000 s,
            // 1,500 min and 25 h, which gives 1 day, so the day label shows 1; 86,399,999 ms gives
            // 0 and falls through to the countdown.
            if (msTime / 1000 / 60 / 60 / 24 >= 1) {
                mGroupBuyingCoutDownTv.setVisibility(View.GONE);
                mGroupBuyingStatusIv.setVisibility(View.GONE);
                mGroupbuyingDaysZntv.setVisibility(View.VISIBLE);
                mGroupbuyingDaysZntv.setText(String.format(getResources().getString(R.string.groupbuying_left_days), msTime / 1000 / 60 / 60 / 24));
            } else {
                mGroupBuyingCoutDownTv.setVisibility(View.VISIBLE);
                mGroupbuyingDaysZntv.setVisibility(View.GONE);
                mGroupBuyingStatusIv.setVisibility(View.VISIBLE);
                mGroupBuyingStatusIv.setImageDrawable(getResources().getDrawable(R.drawable.icn_timeover_normal));
                // A zero or negative time starts no timer and leaves the countdown view showing
                // whatever text it already had.
                if (msTime > 0) {
                    // Cancelling first stops an older timer from writing to the same view, or
                    // calling finish, after the new one starts.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Counts down from msTime with a tick once per second.
                    countDownTimer = new CountDownTimer(msTime, 1000) {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // unbind sets this field to null, so a tick arriving after that skips
                            // the update.
                            if (mGroupBuyingCoutDownTv != null) {
                                // Worked example: 3,725,000 ms gives 3,725 s, so hour is 1, min is
                                // 62 % 60 = 2 and sec is 3,725 % 60 = 5. Each value passes through
                                // formatTwoDigits and the three are joined with colons.
                                long hour = millisUntilFinished / 1000 / 60 / 60;
                                long min = millisUntilFinished / 1000 / 60 % 60;
                                long sec = millisUntilFinished / 1000 % 60;
                                mGroupBuyingCoutDownTv.setText(NumberFormatUtils.formatTwoDigits(hour) + ":" + NumberFormatUtils.formatTwoDigits(min) + ":" + NumberFormatUtils.formatTwoDigits(sec));
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Closes the result screen when the countdown reaches zero.
                            finish();
                        }
                    };
                    countDownTimer.start();
                }
            }
        }
    }

    /**
     * Logs the click under a success or failure name for result 1 or 0, and logs nothing for other
     * codes. It then opens the order list for WeChat payments, or the order detail with the order
     * number for others, and closes this screen.
     */
    private void goToOrderPage() {
        if (((OrderResultPresenter) getPresenter()).getOrderResult() == 1) {
            EventUtils.logEvent("click_pay_result_success_go_order");
        } else if (((OrderResultPresenter) getPresenter()).getOrderResult() == 0) {
            EventUtils.logEvent("click_pay_result_fail_go_order");
        }

        Intent intent = new Intent();
        if (((OrderResultPresenter) getPresenter()).isWeChatPay()) {
            intent.setClass(this, MineOrderListActivity.class);
            startActivity(intent);
            finish();
        } else {
            intent.setClass(this, MyOrderActivity.class);
            intent.putExtra("extra_order_id", ((OrderResultPresenter) getPresenter()).getOrder().getOrderNo());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Posts a GroupBuyingPaidEvent on the bus when the order has a booking, then opens the main
     * screen at position 0 in both cases. Unlike the order routes, this route does not finish the
     * screen.
     */
    private void goToHome() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        if (((OrderResultPresenter) getPresenter()).getOrder().getBooking() != null) {
            BusHelper.post(new GroupBuyingPaidEvent());
            intent.putExtra("extra_position", 0);
        } else {
            intent.putExtra("extra_position", 0);
        }
        startActivity(intent);
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return newOrderPresenter(context);
    }

    /**
     * A separate protected factory lets a subclass supply a different OrderResultPresenter;
     * createPresenter only forwards to it.
     */
    protected OrderResultPresenter newOrderPresenter(Context context) {
        return new OrderResultPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_result_activity;
    }

    @Override
    protected void initViews() {
        // Registration here is paired with unregister in onDestroy; between the two,
        // onPayResultIntent receives OrderEntry posts.
        BusHelper.register(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        orderPayLeftBtn.setOnClickListener(this);
        orderPayRightBtn.setOnClickListener(this);
    }

    @Override
    protected String getTitleText() {
        // Requires the presenter to already hold an order with a non-null status. A confirmed
        // order gets the order-form result title, and every other status gets the payment result
        // title.
        if (((OrderResultPresenter) getPresenter()).getOrder().getStatus().equals("confirmed")) {
            return getResources().getString(R.string.my_order_form_result);
        }
        return getResources().getString(R.string.order_pay_result_title);
    }

    /**
     * This routes the same way as onBackPressed, then always returns true, so the base class does
     * nothing more.
     */
    @Override
    protected boolean shouldInterceptBack() {
        // The source is null-checked before equals. Only a source marked as coming from the order
        // screen through Alipay is routed back to an order screen; every other source just closes.
        if (((OrderResultPresenter) getPresenter()).getSource() != null && ((OrderResultPresenter) getPresenter()).getSource().equals("alipay_intent_from_my_order")) {
            Intent intent = new Intent();
            if (((OrderResultPresenter) getPresenter()).isWeChatPay()) {
                intent.setClass(this, MineOrderListActivity.class);
                startActivity(intent);
                finish();
            } else {
                intent.setClass(this, MyOrderActivity.class);
                intent.putExtra("extra_order_id", ((OrderResultPresenter) getPresenter()).getOrder().getOrderNo());
                startActivity(intent);
                finish();
            }
        } else {
            finish();
        }
        return true;
    }

    /**
     * Fills the id, creation time and payment method, labelling any method other than "alipay" as
     * WeChat. The group-buying panel is filled only when the presenter's order, not the argument,
     * is unconfirmed.
     */
    @Override
    public void showOrderSelection(Order orderSelection) {
        orderIdTv.setText("" + orderSelection.getOrderNo());
        // getCreatedAt is passed to the Date constructor, which reads it as epoch milliseconds.
        orderSubmitTimeTv.setText(DateFormatter.format("yyyy-MM-dd HH:mm:ss", new Date(orderSelection.getCreatedAt())));
        orderPayMethodTv.setText(orderSelection.getPayMethod().equals("alipay") ? getString(R.string.my_order_alipay) : getString(R.string.my_order_wechat));
        if (!((OrderResultPresenter) getPresenter()).getOrder().getStatus().equals("confirmed")) {
            updateGroupBuyingState(orderSelection);
        }
    }

    /**
     * Repeats the routing of shouldInterceptBack and never calls super, so the default back
     * handling does not run; a change to one route needs the same change in the other.
     */
    @Override
    public void onBackPressed() {
        if (((OrderResultPresenter) getPresenter()).getSource() != null && ((OrderResultPresenter) getPresenter()).getSource().equals("alipay_intent_from_my_order")) {
            Intent intent = new Intent();
            if (((OrderResultPresenter) getPresenter()).isWeChatPay()) {
                intent.setClass(this, MineOrderListActivity.class);
                startActivity(intent);
                finish();
            } else {
                intent.setClass(this, MyOrderActivity.class);
                intent.putExtra("extra_order_id", ((OrderResultPresenter) getPresenter()).getOrder().getOrderNo());
                startActivity(intent);
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The left button always goes to the order page; the right button's action depends on the
        // same state onResume used to label it.
        switch (v.getId()) {
            case R.id.order_pay_left_btn:
                goToOrderPage();
                break;
            case R.id.order_pay_right_btn:
                // A confirmed order takes precedence over the result code, matching the order of
                // checks in onResume.
                if (((OrderResultPresenter) getPresenter()).getOrder().getStatus().equals("confirmed")) {
                    Order order = ((OrderResultPresenter) getPresenter()).getOrder();
                    List<OrderSku> orderSkus = order.getOrderSkus();
                    // Each SKU gets the order number as its remark before it is passed on, so the
                    // evaluation screens receive the number together with the SKU.
                    for (int i = 0; i < order.getOrderSkus().size(); i++) {
                        order.getOrderSkus().get(i).setRemark(order.getOrderNo());
                    }
                    EventUtils.logEvent("click_my_order_list_evaluation");
                    // A single SKU opens its existing comment if it has been commented, or the
                    // publish screen otherwise; zero or several SKUs go to the list screen.
                    if (orderSkus.size() == 1) {
                        if (orderSkus.get(0).isCommented()) {
                            Intent intent = new Intent();
                            intent.putExtra("extra_model", orderSkus.get(0).getComment());
                            intent.setClass(getContext(), CommentDetailActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), PublishEvaluationProductActivity.class);
                            intent.putExtra("extra_model", orderSkus.get(0));
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(getContext(), OrderEvaluationListActivity.class);
                        // The raw cast requires getOrderSkus to return an actual ArrayList; any
                        // other List type makes this throw ClassCastException.
                        intent.putParcelableArrayListExtra("extra_models", (ArrayList) order.getOrderSkus());
                        startActivity(intent);
                    }

                } else if (((OrderResultPresenter) getPresenter()).getOrderResult() == 0) {
                    EventUtils.logEvent("click_pay_result_ali_pay");
                    // For result 0 the right button starts a new Alipay payment for the same
                    // order, tagged with a source naming this screen.
                    AlipayHelper alipayHelper = new AlipayHelper(this, ((OrderResultPresenter) getPresenter()).getOrder(), "alipay_intent_from_pay_result");
                    alipayHelper.pay2();
                } else if (((OrderResultPresenter) getPresenter()).getOrderResult() == 1) {
                    EventUtils.logEvent("click_pay_result_go_return_first_page");
                    // Result codes other than 0 and 1 make the right button do nothing.
                    goToHome();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops bus deliveries to a destroyed activity, and cancelling the timer
        // stops further ticks and a late finish call.
        BusHelper.unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Replaces the presenter's order and result with the new intent's extras; a missing result
     * defaults to 0, the failure state. onResume, which Android calls after onNewIntent when the
     * activity comes back to the front, then refreshes the layout from these values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        ((OrderResultPresenter) getPresenter()).setOrder((Order) intent.getParcelableExtra("extra_model"));
        ((OrderResultPresenter) getPresenter()).setOrderResult(intent.getIntExtra("extra_order_result", 0));
    }

    /**
     * Turns an OrderEntry bus post into a launch of this same activity, mapping info to the order,
     * id to the result code and name to the source extra; onNewIntent reads back the first two.
     */
    @Subscribe
    public void onPayResultIntent(OrderEntry orderEntry) {
        Intent intent = new Intent();
        intent.setClass(getContext(), PayResultActivity.class);
        intent.putExtra("extra_model", orderEntry.info);
        intent.putExtra("extra_order_result", orderEntry.id);
        intent.putExtra("extra_order_intent_from", orderEntry.name);
        getContext().startActivity(intent);
    }

    /**
     * TargetApi covers setBackground, which needs API 16. Exactly one of three layouts is applied,
     * checked in order: confirmed status, then result 1, then result 0; any other result leaves
     * the layout's defaults in place.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onResume() {
        super.onResume();
        if (((OrderResultPresenter) getPresenter()).getOrder().getStatus().equals("confirmed")) {
            mOrderPayMethodLl.setVisibility(View.GONE);
            mOrderIdTimeLl.setVisibility(View.GONE);
            orderPayResultTv.setText(getResources().getString(R.string.my_order_form_result));
            mOrderPayReslutRl.setBackground(getResources().getDrawable(R.drawable.order_pic_success));
            orderPayRightBtn.setText(getResources().getString(R.string.evaluation_product));
            orderPayLeftBtn.setText(getResources().getString(R.string.order_pay_result_show_detail));

        } else if (((OrderResultPresenter) getPresenter()).getOrderResult() == 1) {
            mOrderPayReslutRl.setBackground(getResources().getDrawable(R.drawable.order_pic_payed));
            orderPayResultTv.setText(getResources().getString(R.string.order_pay_result_success));
            orderPayResultInfoTv.setTextColor(getResources().getColor(R.color.black_60_alpha));
            orderPayResultInfoTv.setText(String.format(getResources().getString(R.string.order_pay_result_total_amount), "" + ((OrderResultPresenter) getPresenter()).getOrder().getCost()));
            orderPayRightBtn.setText(getResources().getString(R.string.order_pay_result_succ_first_page));
            mOrderPayMethodLl.setVisibility(View.VISIBLE);
            // The share dialog opens only for group-buying orders, and only on the first resume
            // that reaches either result branch, guarded by shareDialogShown.
            if (((OrderResultPresenter) getPresenter()).getOrder().getBooking() != null && !shareDialogShown) {
                shareDialogShown = true;
                Intent intent = new Intent(getContext(), ProductShareDialogActivity.class);
                intent.putExtra("extra_group_buying_model", ((OrderResultPresenter) getPresenter()).getOrder().getBooking());
                startActivity(intent);
            }
        } else if (((OrderResultPresenter) getPresenter()).getOrderResult() == 0) {
            mOrderPayReslutRl.setBackground(getResources().getDrawable(R.drawable.order_pic_unpay));
            orderPayResultTv.setTextColor(getResources().getColor(R.color.my_order_not_paid_status_text_color));
            orderPayResultTv.setText(getResources().getString(R.string.order_pay_result_fail_title));
            orderPayResultInfoTv.setTextColor(getResources().getColor(R.color.black_60_alpha));
            orderPayRightBtn.setText(getResources().getString(R.string.order_form_pay_alipay));
            orderPayRightBtn.setTextColor(getResources().getColor(R.color.white));
            orderPayRightBtn.setBackgroundColor(getResources().getColor(R.color.black));
            // The payment method row is hidden on failure, while the success branch shows it.
            mOrderPayMethodLl.setVisibility(View.GONE);
            if (((OrderResultPresenter) getPresenter()).getOrder().getBooking() != null && !shareDialogShown) {
                shareDialogShown = true;
                Intent intent = new Intent(getContext(), ProductShareDialogActivity.class);
                intent.putExtra("extra_group_buying_model", ((OrderResultPresenter) getPresenter()).getOrder().getBooking());
                startActivity(intent);
            }
        }
    }
}
