/*
 * Shows a RecyclerView list of ordered SKUs for evaluation, one row per OrderSku, with image,
 * product name, full description and an action label. Rows are inflated in onCreateViewHolder and
 * filled in onBindViewHolder. The label's text, colors and click target depend on whether the SKU
 * is already commented. Clicks on the label or the whole row go to the single
 * OnEvaluationClickListener from setOnEvaluationClickListener, which can be set before or after
 * binding because each click reads the field at the moment it happens.
 */
package com.garvinex.zuiworld.features.order.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.features.order.model.OrderSku;

import java.util.ArrayList;
import java.util.List;

public class OrderEvaluationListAdapter extends RecyclerView.Adapter {

    static class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.order_product_img_sdv)
        SimpleDraweeView mOrderProductImgSdv;
        @Bind(R.id.order_product_name_zbtv)
        ZUINormalTextView mOrderProductNameZbtv;
        @Bind(R.id.order_specification_tv)
        ZUINormalTextView mOrderSpecificationTv;
        @Bind(R.id.evaluation_txt)
        ZUINormalTextView mEvaluationTxt;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private Context context;
    /**
     * Replaced by the constructor's list, which the adapter keeps by reference; changes to that
     * list show only after the caller notifies the adapter.
     */
    private List<OrderSku> orders = new ArrayList<>();
    private OnEvaluationClickListener listener;

    /**
     * Each callback receives the clicked view, the row's OrderSku and the adapter position
     * captured when the row was bound.
     */
    public interface OnEvaluationClickListener{
        public void onSeeEvaluationClick(View v, OrderSku orderSku, int position);
        public void onEvaluateClick(View v, OrderSku orderSku, int position);
        public void onItemClick(View v, OrderSku orderSku, int position);
    }


    public OrderEvaluationListAdapter(List<OrderSku> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.mine_ordaer_evaluation_list_item,parent,false);
        return new Holder(v);
    }

    public void setOnEvaluationClickListener(OnEvaluationClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Holder h = (Holder) holder;
        // Each SKU needs at least one image, since get(0) on an empty image list throws.
        final OrderSku item = orders.get(position);
        h.mOrderProductImgSdv.setImageURI(item.getSku().getImages().get(0).getPictureUri());
        h.mOrderProductNameZbtv.setText(item.getSku().getProduct().getName());
        h.mOrderSpecificationTv.setText(item.getSku().getFullDescription());
        // A commented SKU gets a white label with black text that leads to onSeeEvaluationClick;
        // otherwise the label uses the black background drawable with white text and leads to
        // onEvaluateClick. Both branches set text, colors and listener because a recycled holder
        // keeps whatever the previous row set.
        if (item.isCommented()) {
            h.mEvaluationTxt.setText(R.string.order_see_evaluation);
            h.mEvaluationTxt.setBackgroundColor(Color.WHITE);
            h.mEvaluationTxt.setTextColor(context.getResources().getColor(R.color.black));
            h.mEvaluationTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onSeeEvaluationClick(v, item, position);
                }
            });
        } else {
            h.mEvaluationTxt.setBackgroundResource(R.drawable.black_order_txt_bg);
            h.mEvaluationTxt.setTextColor(Color.WHITE);
            h.mEvaluationTxt.setText(R.string.evaluation);
            h.mEvaluationTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onEvaluateClick(v, item, position);
                }
            });
        }
        // The row gets its own listener, so a tap on the clickable label goes to the label's
        // callback and a tap elsewhere in the row goes to onItemClick.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onItemClick(v,item,position);
            }
        });
    }
}
