/*
 * Shows a list of past sale events, each as a banner image with its sale number split into two
 * digit views. onCreateViewHolder inflates one row layout and lets the holder bind its views.
 * onBindViewHolder sizes the banner to the screen width, loads the item's image and fills in the
 * digits. It also makes the banner open the sale's detail screen with the sale's id and number.
 * The adapter keeps the list and context it was given and reads that list on every call, so
 * changes to the list appear only after the adapter is notified.
 */
package com.garvinex.zuiworld.features.discover.sale.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.features.discover.sale.model.SaleActivity;
import com.garvinex.zuiworld.features.discover.sale.view.SaleActivityDetailActivity;

import java.util.List;

public class PastSalesAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SaleActivity> items;

    public PastSalesAdapter(List<SaleActivity> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.past_sales_item, viewGroup, false);
        return new PastSalesHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        PastSalesHolder holder = (PastSalesHolder) viewHolder;
        // banner keeps a 1.78:1 aspect ratio
        int bannerHeight = (int) (AppContext.getScreenWidth() / 1.78);
        // The cast expects the banner's parent in the row layout to be a FrameLayout; any other
        // parent type throws ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.mPastSalesItemBannerSdv.getLayoutParams();
        params.height = bannerHeight;
        holder.mPastSalesItemBannerSdv.setLayoutParams(params);
        holder.mPastSalesItemBannerSdv.setImageURI(items.get(position).getImage());
        // the sale number is shown as a tens digit and a units digit
        if (items.get(position).getNumber() < 10) {
            holder.mPastSalesItemSignTenTv.setText(context.getString(R.string.sale_activity_O));
            holder.mPastSalesItemSignBitTv.setText("" + items.get(position).getNumber());
        } else {
            holder.mPastSalesItemSignTenTv.setText(("" + items.get(position).getNumber()).substring(0, 1));
            holder.mPastSalesItemSignBitTv.setText(("" + items.get(position).getNumber()).substring(1, 2));
        }
        holder.mPastSalesItemBannerSdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("extra_past_sale_activity_id", items.get(position).getId());
                intent.putExtra("extra_past_sale_activity_number", items.get(position).getNumber());
                intent.setClass(context, SaleActivityDetailActivity.class);
                context.startActivity(intent);
            }
        });
    }

    public static class PastSalesHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.past_sales_item_banner_sdv)
        SimpleDraweeView mPastSalesItemBannerSdv;
        @Bind(R.id.past_sales_item_sign_bit_tv)
        ZUIBoldTextView mPastSalesItemSignBitTv;
        @Bind(R.id.past_sales_item_sign_ten_tv)
        ZUIBoldTextView mPastSalesItemSignTenTv;

        public PastSalesHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
