/*
 * Backs the checkout ListView with one row per SupplierOrder, showing that supplier's product
 * total, discount, freight, subtotal, a nested list of its SKUs and an editable remarks box.
 * getView reuses convertView and its tagged ViewHolder when one is given, and it rebuilds the SKU
 * rows from scratch on every call. It also swaps the remarks TextWatcher so that edits go to the
 * order currently shown. Remarks typed by the user are written back into the SupplierOrder objects
 * of the list passed to the constructor, where the caller can read them afterwards.
 */
package com.garvinex.zuiworld.features.order.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.NumberFormatUtils;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.features.order.model.OrderSku;
import com.garvinex.zuiworld.features.order.model.SupplierOrder;

import java.util.List;

/**
 * 订单商品结算页listview的adpter
 */
public class OrderForeListAdapter extends BaseAdapter {
    /**
     * Cached per row through setTag; mRemarksWatcher remembers the watcher last attached to
     * mOrderRemarksEt so the next bind can detach it.
     */
    static class ViewHolder {
        @Bind(R.id.order_remarks_et)
        EditText mOrderRemarksEt;
        @Bind(R.id.product_box)
        LinearLayout mProductBox;
        @Bind(R.id.order_product_total_price_tv)
        ZUINormalTextView mOrderProductTotalPriceTv;
        @Bind(R.id.discount_desc_tv)
        ZUINormalTextView mDiscountDescTv;
        @Bind(R.id.discount_price_tv)
        ZUINormalTextView mDiscountPriceTv;
        @Bind(R.id.discount_box)
        RelativeLayout mDiscountBox;
        @Bind(R.id.order_product_freight_tv)
        ZUINormalTextView mOrderProductFreightTv;
        @Bind(R.id.order_product_subtotal_tv)
        ZUINormalTextView mOrderProductSubtotalTv;
        TextWatcher mRemarksWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private List<SupplierOrder> orders;
    private Context context;


    /**
     * Keeps the list by reference, so getView reads from and writes to the caller's SupplierOrder
     * objects directly.
     */
    public OrderForeListAdapter(List<SupplierOrder> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id follows the position and not the order stored there.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A fresh row is inflated and its holder stored as the tag only when there is no recycled
        // view; otherwise the holder tagged at the earlier inflate is reused.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.order_form_activity_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        final SupplierOrder order = orders.get(position);
        holder.mOrderProductTotalPriceTv.setText(context.getString(R.string.price, NumberFormatUtils.formatGroupedNumber(order.getProductCost())));
        // The discount amount is filled in on every bind with a leading minus, but the box around
        // it is shown below only when getDiscountNum() is positive.
        holder.mDiscountPriceTv.setText("-" + context.getString(R.string.price, NumberFormatUtils.formatGroupedNumber(order.getDiscountPrice())));
        holder.mOrderProductFreightTv.setText(context.getString(R.string.price, NumberFormatUtils.formatGroupedNumber(order.getShipCost())));
        holder.mOrderProductSubtotalTv.setText(context.getString(R.string.price, NumberFormatUtils.formatGroupedNumber(order.getCoast())));

        // Example: a discount count of 0 or below sets the box to GONE, so it takes no space,
        // while a count of 1 or more shows it. The else branch matters for recycled rows that had
        // the box visible.
        if (order.getDiscountNum() > 0) {
            holder.mDiscountBox.setVisibility(View.VISIBLE);
        } else {
            holder.mDiscountBox.setVisibility(View.GONE);
        }


        List<OrderSku> list = order.getSkus();
        // Child rows from the previous bind are removed first; without this step a recycled row
        // would keep the SKUs of the order it showed earlier next to the new ones.
        holder.mProductBox.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            OrderSku item = list.get(i);
            // Each SKU row is inflated against the list row for its layout params but is not
            // attached; it is added to mProductBox below. Each SKU needs at least one image, since
            // get(0) is read.
            View itemView = LayoutInflater.from(context).inflate(R.layout.order_form_activity_list_product_item, (ViewGroup) view, false);
            SimpleDraweeView orderProductImgSdv = (SimpleDraweeView) itemView.findViewById(R.id.order_product_img_sdv);
            ZUIBoldTextView orderProductNameZbtv = (ZUIBoldTextView) itemView.findViewById(R.id.order_product_name_zbtv);
            ZUINormalTextView orderSpecificationTv = (ZUINormalTextView) itemView.findViewById(R.id.order_specification_tv);
            ZUINormalTextView orderProductPriceTv = (ZUINormalTextView) itemView.findViewById(R.id.order_product_price_tv);
            ZUINormalTextView orderProductNumTv = (ZUINormalTextView) itemView.findViewById(R.id.order_product_num_tv);
            orderProductImgSdv.setImageURI(item.getSku().getImages().get(0).getPictureUri());
            orderProductNameZbtv.setText(item.getSku().getProduct().getName());
            orderSpecificationTv.setText(item.getSku().getFullDescription());
            orderProductPriceTv.setText(context.getString(R.string.price, NumberFormatUtils.formatGroupedNumber(item.getSkuPrice())));
            // Concatenating with an empty string turns the int count into its decimal text; an int
            // passed alone to setText would be read as a string resource id.
            orderProductNumTv.setText(item.getSkuCount() + "");
            // Inserting at index 0 reverses the order: for skus A, B, C the box holds C, B, A.
            holder.mProductBox.addView(itemView, 0);
        }

        // a recycled row must not keep writing remarks into the order it showed before
        if (holder.mRemarksWatcher != null) {
            holder.mOrderRemarksEt.removeTextChangedListener(holder.mRemarksWatcher);
        }
        // The text is set while no watcher is attached, and the new watcher is added only
        // afterwards, so loading the tip does not itself call setTip.
        holder.mOrderRemarksEt.setText(order.getTip());
        holder.mRemarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and stores the full current text as the order's tip.
                order.setTip(s.toString());

            }
        };
        holder.mOrderRemarksEt.addTextChangedListener(holder.mRemarksWatcher);
        return view;
    }
}
