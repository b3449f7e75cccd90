/*
 * Shows a list of Order objects as RecyclerView cards. Each bind fills the header and totals,
 * rebuilds the product rows and picks the bottom buttons and status text from the order's status
 * string. Two pieces of state are kept on the Order itself: the checked flag, which records
 * whether a card with more than two products is expanded, and the status, which binding may change
 * from "init" to "cancel". For "init" orders a CountDownTimer stored on the holder counts down to
 * the payment deadline, measured against the time given to setServerTime. Button and card clicks
 * go to the OnOrderActionListener if one is set.
 */
package com.garvinex.zuiworld.features.order.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.NumberFormatUtils;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.features.order.model.Order;
import com.garvinex.zuiworld.features.order.model.OrderSku;

import java.util.List;

public class MineOrderListAdapter extends RecyclerView.Adapter<MineOrderListAdapter.OrderHolder> {

    private int selectedPosition = -1;
    private Handler handler = new Handler();

    /**
     * The adapter holds the caller's list by reference and never copies it. Binding writes to the
     * Order objects in it, changing their status and checked flag.
     */
    private List<Order> orders;
    private Context context;
    private OnOrderActionListener orderActionListener;
    /**
     * This value stays 0 until setServerTime is called. Only the countdown for "init" orders reads
     * it.
     */
    private long serverTime;

    public MineOrderListAdapter(List<Order> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    // 装载商品项
    private void bindProducts(OrderHolder holder, List<OrderSku> orderSkus, int selectNum) {
        for (int i = 0; i < selectNum; i++) {
            // Passing the box with attachToRoot false gives the row the box's layout params
            // without attaching it. The addView at the end of the loop attaches it.
            View productItemView = LayoutInflater.from(context).inflate(R.layout.order_list_product_item, holder.mProductBox, false);
            SimpleDraweeView productImgSdv = (SimpleDraweeView) productItemView.findViewById(R.id.order_product_img_sdv);
            TextView productNameZbtv = (TextView) productItemView.findViewById(R.id.order_product_name_zbtv);
            TextView productSpecificationTv = (TextView) productItemView.findViewById(R.id.order_specification_tv);
            TextView productPriceTv = (TextView) productItemView.findViewById(R.id.order_product_price_tv);
            TextView productNumTv = (TextView) productItemView.findViewById(R.id.order_product_num_tv);
            // 获取次商品信息
            OrderSku orderSku = orderSkus.get(i);
            // 设置商品图片
            productImgSdv.setImageURI(orderSku.getSku().getImages().get(0).getPictureUri());
            // 设置商品名称
            productNameZbtv.setText(orderSku.getSku().getProduct().getName());
            // 设置商品规格
            productSpecificationTv.setText(orderSku.getSku().getFullDescription());
            // 设置商品价格
            productPriceTv.setText(context.getString(R.string.price, NumberFormatUtils
                    .formatGroupedNumber(orderSku.getSkuPrice())));
            // 设置商品数量
            productNumTv.setText("X " + orderSku.getSkuCount());
            // 增加到装载太
            holder.mProductBox.addView(productItemView);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return orders.size();
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params. RecyclerView attaches the item view itself,
        // so attachToRoot is false.
        View itemView = LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false);
        return new OrderHolder(itemView);
    }

    /**
     * Affects only later binds. Timers that are already running keep the deadline they started
     * with.
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public void onViewRecycled(OrderHolder holder) {
        super.onViewRecycled(holder);
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
    }

    public void setOrderActionListener(OnOrderActionListener orderActionListener) {
        this.orderActionListener = orderActionListener;
    }

    @Override
    public void onBindViewHolder(final OrderHolder holder, final int position) {
        // 获取此订单数据
        final Order order = orders.get(position);

        // 判断订单创建时间 如果超过2小时则认为被取消了
        final long createdAt = order.getCreatedAt();

        if (System.currentTimeMillis() - createdAt > 2 * 60 * 60 * 1000 && order.getStatus().equals("init")) {
            order.setStatus("cancel");
        }

        // 设置订单标题的 订单状态
        holder.mOrderStatusTxt.setText(order.getStatusText(context));
        // 设置 订单编号
        holder.mOrderNoTxt.setText(context.getString(R.string.order_no, order.getOrderNo()));

        // 设置 共计购买多少件商品
        holder.mBuyProductCount.setText(context.getString(R.string.buy_product_count, order.getSkuCount() + ""));

        // 设置合计购买商品总价
        holder.mAllBuyProductsPriceTxt.setText(context.getString(R.string.all_buy_products_price, NumberFormatUtils
                .formatGroupedNumber(order.getCost())));

        // 获取商品列表
        final List<OrderSku> orderSkus = order.getOrderSkus();

        // Holders are reused, so rows left from the previous order must be removed before new ones
        // are added.
        holder.mProductBox.removeAllViews();

        // 判断当前商品数量 如果超过两个则默认显示两个
        if (orderSkus.size() > 2) {
            holder.mExpandTxt.setVisibility(View.VISIBLE);

            int selectNum = 2;

            if (order.isChecked()) {
                selectNum = orderSkus.size();

                // 展开
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_category_fold);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // the intrinsic size first; without bounds the icon would have no size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.mExpandTxt.setCompoundDrawables(null, null, drawable, null);
                holder.mExpandTxt.setText(context.getString(R.string.collapse));
            } else {
                holder.mExpandTxt.setText(context.getString(R.string.order_item_still_have, (orderSkus.size() - 2) + ""));
                // 收起
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_category_unfold);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.mExpandTxt.setCompoundDrawables(null, null, drawable, null);
            }

            bindProducts(holder, orderSkus, selectNum);
        } else {
            bindProducts(holder, orderSkus, orderSkus.size());
            holder.mExpandTxt.setVisibility(View.GONE);
        }

        // Toggling rebuilds the rows in place without notifying the adapter, and flips
        // order.checked so that the next bind shows the same state. The listener is attached even
        // when mExpandTxt is hidden, but a hidden view receives no clicks.
        holder.mExpandTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.isChecked()) {
                    // 收起
                    holder.mProductBox.removeAllViews();
                    bindProducts(holder, orderSkus, 2);
                    order.setChecked(false);
                    holder.mExpandTxt.setText(context.getString(R.string.order_item_still_have, (orderSkus.size() - 2) + ""));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_category_unfold);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    holder.mExpandTxt.setCompoundDrawables(null, null, drawable, null);
                } else {
                    // 展开
                    holder.mProductBox.removeAllViews();
                    bindProducts(holder, orderSkus, orderSkus.size());
                    order.setChecked(true);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_category_fold);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    holder.mExpandTxt.setCompoundDrawables(null, null, drawable, null);
                    holder.mExpandTxt.setText(context.getString(R.string.collapse));
                }
            }
        });

        // A reused holder may still have a running timer from the order it showed before.
        // Cancelling it here keeps that timer from overwriting this card's countdown.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }

        // 根据订单状态 设置 不同的 菜单样式
        switch (order.getStatus()) {
            case "init":
                holder.mPayMoneyTxt.setVisibility(View.VISIBLE);
                holder.mCancelOrderTxt.setVisibility(View.VISIBLE);
                holder.mConfirmGetProductTxt.setVisibility(View.GONE);
                holder.mSeeLogisticsTxt.setVisibility(View.GONE);
                holder.mDelOrderTxt.setVisibility(View.GONE);
                holder.mBottomMenuBox.setVisibility(View.VISIBLE);
                holder.mEvaluationTxt.setVisibility(View.GONE);

                holder.mOrderStatusTxt.setText(context.getString(R.string.order_status_no_pay));
                holder.mOrderStatusTxt.setTextColor(context.getResources().getColor(R.color.order_status_no_pay_txt_color));

                // The deadline is 2 hours after createdAt, measured against serverTime and not the
                // device clock. For example, createdAt = serverTime − 30 min gives 5,400,000 ms.
                // If the order has a booking whose finishAt is at most 2 hours past serverTime,
                // that time is used instead, and a negative result hides the countdown.
                long orderCreateTime = createdAt + 2 * 60 * 60 * 1000;


                long countDownTime = orderCreateTime - serverTime;

                if (order.getBooking() != null && order.getBooking().getFinishAt() - serverTime <= 2 * 60 * 60 * 1000) {
                    countDownTime = order.getBooking().getFinishAt() - serverTime;
                }

                if (countDownTime > 0) {
                    holder.mCountDownTxt.setVisibility(View.VISIBLE);
                    // The timer ticks every 1000 ms until countDownTime has passed. Each new timer
                    // is stored on the holder so the next bind or onViewRecycled can cancel it.
                    holder.countDownTimer = new CountDownTimer(countDownTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The field is null after the binder's unbind, and in that case the
                            // tick does nothing.
                            if (holder.mCountDownTxt != null) {
                                // 设置 倒计时 文字
                                long hour = millisUntilFinished / 1000 / 60 / 60;
                                long min = millisUntilFinished / 1000 / 60 % 60;
                                long sec = millisUntilFinished / 1000 % 60;

                                holder.mCountDownTxt.setText(NumberFormatUtils.formatTwoDigits(hour) + ":" + NumberFormatUtils.formatTwoDigits(min) + ":" + NumberFormatUtils.formatTwoDigits(sec));
                            }
                        }

                        @Override
                        public void onFinish() {
                            // The captured order is marked cancelled first, then notifyItemChanged
                            // is called with the position from this bind.
                            order.setStatus("cancel");
                            // The rebind then goes through the "cancel" case, which hides the
                            // countdown and shows only the delete button.
                            notifyItemChanged(position);
                        }
                    };
                    holder.countDownTimer.start();
                } else {
                    holder.mCountDownTxt.setVisibility(View.GONE);
                }
                break;
            // In the "cancel" case, delete is the only button shown.
            case "cancel":
                holder.mPayMoneyTxt.setVisibility(View.GONE);
                holder.mCancelOrderTxt.setVisibility(View.GONE);
                holder.mConfirmGetProductTxt.setVisibility(View.GONE);
                holder.mSeeLogisticsTxt.setVisibility(View.GONE);
                holder.mDelOrderTxt.setVisibility(View.VISIBLE);
                holder.mBottomMenuBox.setVisibility(View.VISIBLE);
                holder.mCountDownTxt.setVisibility(View.GONE);
                holder.mEvaluationTxt.setVisibility(View.GONE);

                holder.mOrderStatusTxt.setText(context.getString(R.string.order_status_cancel));
                holder.mOrderStatusTxt.setTextColor(context.getResources().getColor(R.color.order_status_cancel_txt_color));
                break;
            // In the "pay_success" case, the whole bottom menu is hidden.
            case "pay_success":
                holder.mPayMoneyTxt.setVisibility(View.GONE);
                holder.mCancelOrderTxt.setVisibility(View.GONE);
                holder.mConfirmGetProductTxt.setVisibility(View.GONE);
                holder.mSeeLogisticsTxt.setVisibility(View.GONE);
                holder.mDelOrderTxt.setVisibility(View.GONE);
                holder.mBottomMenuBox.setVisibility(View.GONE);
                holder.mCountDownTxt.setVisibility(View.GONE);
                holder.mEvaluationTxt.setVisibility(View.GONE);

                holder.mOrderStatusTxt.setText(context.getString(R.string.order_status_ready));
                holder.mOrderStatusTxt.setTextColor(context.getResources().getColor(R.color.order_status_ready_txt_color));
                break;
            // In the "delivered" case, confirm-receipt and logistics are the two buttons shown.
            case "delivered":
                holder.mPayMoneyTxt.setVisibility(View.GONE);
                holder.mCancelOrderTxt.setVisibility(View.GONE);
                holder.mConfirmGetProductTxt.setVisibility(View.VISIBLE);
                holder.mSeeLogisticsTxt.setVisibility(View.VISIBLE);
                holder.mCountDownTxt.setVisibility(View.GONE);
                holder.mDelOrderTxt.setVisibility(View.GONE);
                holder.mEvaluationTxt.setVisibility(View.GONE);
                holder.mBottomMenuBox.setVisibility(View.VISIBLE);

                holder.mOrderStatusTxt.setText(context.getString(R.string.order_status_dilivered));
                holder.mOrderStatusTxt.setTextColor(context.getResources().getColor(R.color.order_status_delivered_txt_color));
                break;
            case "confirmed":
                holder.mPayMoneyTxt.setVisibility(View.GONE);
                holder.mCancelOrderTxt.setVisibility(View.GONE);
                holder.mConfirmGetProductTxt.setVisibility(View.GONE);
                holder.mSeeLogisticsTxt.setVisibility(View.GONE);
                holder.mDelOrderTxt.setVisibility(View.GONE);
                holder.mCountDownTxt.setVisibility(View.GONE);
                holder.mBottomMenuBox.setVisibility(View.VISIBLE);
                holder.mEvaluationTxt.setVisibility(View.VISIBLE);
                holder.mEvaluationTxt.setBackgroundResource(R.drawable.black_order_txt_bg);
                holder.mEvaluationTxt.setTextColor(context.getResources().getColor(R.color.white));
                holder.mEvaluationTxt.setText(R.string.evaluation);

                // Only an order with a single SKU that is already commented switches to the "see
                // evaluation" style. An order with more SKUs always keeps the black evaluation
                // button.
                if (orderSkus.size() == 1 && orderSkus.get(0).isCommented()) {
                    holder.mEvaluationTxt.setTextColor(context.getResources().getColor(R.color.black_60_alpha));
                    holder.mEvaluationTxt.setBackgroundColor(Color.WHITE);
                    holder.mEvaluationTxt.setText(R.string.order_see_evaluation);
                }

                holder.mOrderStatusTxt.setText(context.getString(R.string.order_status_confirm));
                holder.mOrderStatusTxt.setTextColor(context.getResources().getColor(R.color.order_status_confirmed_txt_color));
                break;
            // The three group-booking cases change only the status text and hide the whole menu
            // box. The buttons inside keep whatever visibility an earlier bind gave them.
            case "group_booking":
                holder.mOrderStatusTxt.setText(context.getString(R.string.order_status_group_booking));
                holder.mOrderStatusTxt.setTextColor(context.getResources().getColor(R.color.order_status_ready_txt_color));
                holder.mBottomMenuBox.setVisibility(View.GONE);
                break;
            case "group_booking_statistics":
                holder.mOrderStatusTxt.setText(context.getString(R.string.order_status_group_statistics));
                holder.mOrderStatusTxt.setTextColor(context.getResources().getColor(R.color.order_status_ready_txt_color));
                holder.mBottomMenuBox.setVisibility(View.GONE);
                break;
            case "group_booking_fail":
                holder.mOrderStatusTxt.setText(context.getString(R.string.order_status_group_fail));
                holder.mOrderStatusTxt.setTextColor(context.getResources().getColor(R.color.order_status_cancel_txt_color));
                holder.mBottomMenuBox.setVisibility(View.GONE);
                break;
        }

        // 设置菜单项 事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderActionListener != null) {
                    // The position comes from getAdapterPosition() at click time, not from the
                    // position this bind captured, so it follows later moves. Clicks made before
                    // setOrderActionListener are ignored.
                    orderActionListener.onItemClick(v, order, holder.getAdapterPosition());
                }
            }
        });

        holder.mPayMoneyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderActionListener != null) {
                    orderActionListener.onPayClick(v, order, holder.getAdapterPosition());
                }
            }
        });

        holder.mCancelOrderTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderActionListener != null) {
                    orderActionListener.onCancelClick(v, order, holder.getAdapterPosition());
                }
            }
        });

        holder.mConfirmGetProductTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderActionListener != null) {
                    orderActionListener.onConfirmClick(v, order, holder.getAdapterPosition());
                }
            }
        });

        holder.mSeeLogisticsTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderActionListener != null) {
                    orderActionListener.onLogisticsClick(v, order, holder.getAdapterPosition());
                }
            }
        });

        holder.mDelOrderTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderActionListener != null) {
                    orderActionListener.onDeleteClick(v, order, holder.getAdapterPosition());
                }
            }
        });

        holder.mEvaluationTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderActionListener != null) {
                    orderActionListener.onEvaluateClick(v, order, holder.getAdapterPosition());
                }
            }
        });
    }

    public static class OrderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.order_no_txt)
        TextView mOrderNoTxt;
        @Bind(R.id.expand_txt)
        TextView mExpandTxt;
        @Bind(R.id.order_status_txt)
        TextView mOrderStatusTxt;
        @Bind(R.id.products_box)
        LinearLayout mProductBox;
        @Bind(R.id.pay_money_txt)
        ZUIBoldTextView mPayMoneyTxt;
        @Bind(R.id.cancel_order_txt)
        ZUIBoldTextView mCancelOrderTxt;
        @Bind(R.id.confirm_get_product_txt)
        ZUIBoldTextView mConfirmGetProductTxt;
        @Bind(R.id.see_logistics_txt)
        ZUIBoldTextView mSeeLogisticsTxt;
        @Bind(R.id.del_order_txt)
        ZUIBoldTextView mDelOrderTxt;
        @Bind(R.id.bottom_menu_box)
        RelativeLayout mBottomMenuBox;
        @Bind(R.id.count_down_txt)
        ZUIBoldTextView mCountDownTxt;
        @Bind(R.id.buy_product_count)
        TextView mBuyProductCount;
        @Bind(R.id.all_buy_products_price_txt)
        ZUIBoldTextView mAllBuyProductsPriceTxt;
        @Bind(R.id.evaluation_txt)
        TextView mEvaluationTxt;

        /**
         * Holds at most one timer per holder. onBindViewHolder replaces it when binding an "init"
         * order with time left, and cancels it on each rebind; onViewRecycled also cancels it.
         */
        public CountDownTimer countDownTimer;

        public OrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback receives the clicked view, the order bound to the card, and
     * holder.getAdapterPosition() read at click time.
     */
    public interface OnOrderActionListener {
        void onItemClick(View v, Order order, int position);

        /**
         * The views that fire these callbacks are made visible only for these statuses: pay and
         * cancel for "init", confirm and logistics for "delivered", delete for "cancel", and
         * evaluate for "confirmed".
         */
        void onPayClick(View v, Order order, int position);

        void onCancelClick(View v, Order order, int position);

        void onConfirmClick(View v, Order order, int position);

        void onDeleteClick(View v, Order order, int position);

        void onLogisticsClick(View v, Order order, int position);

        void onEvaluateClick(View v, Order order, int position);
    }
}
