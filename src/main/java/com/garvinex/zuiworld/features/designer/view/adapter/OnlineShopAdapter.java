package com.garvinex.zuiworld.features.designer.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.features.banner.model.Banner;
import com.garvinex.zuiworld.features.designer.model.ShopInfo;

public class OnlineShopAdapter extends RecyclerView.Adapter {
    private Context context;

    private ShopInfo shopData;

    private ItemClickListener<Banner> itemClickListener;

    public OnlineShopAdapter(Context context, ShopInfo shopData) {
        this.context = context;
        this.shopData = shopData;
    }

    @Override
    public int getItemCount() {
        // Counts one header plus one row per online shop. Null shopData gives 0, a null online
        // shop list gives 1, and 4 banners give 5.
        return shopData != null ?
                (shopData.getOnlineShops() != null) ? shopData.getOnlineShops().size() + 1 : 1
                : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Only position 0 yields type 0, so the header layout is inflated once per header holder,
        // and all other rows use the online shop layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.shop_image_item, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.online_shop_list_item, parent, false);
            viewHolder = new OnlineShopViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * The listener is checked on each click, so it may be set or replaced after rows are bound.
     */
    public void setItemClickListener(ItemClickListener<Banner> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the data reference only. The list changes on screen once the RecyclerView rebinds
     * or is told the data changed.
     */
    public void setShopData(ShopInfo shopData) {
        this.shopData = shopData;
    }

    @Override
    public int getItemViewType(int position) {
        // the first row shows the shop image, the other rows list the shops
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                // The header reads the online image, not the offline one. A null or empty value
                // leaves the image view untouched.
                if (!TextUtils.isEmpty(shopData.getOnlineShopImage())
                        && viewHolder instanceof HeaderViewHolder) {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                    headerViewHolder.shopImg.setImageURI(Uri.parse(shopData.getOnlineShopImage()));

                }
                break;
            case 1:
                // The null and empty checks keep the index below from running against a missing
                // list.
                if (shopData.getOnlineShops() != null && !shopData.getOnlineShops().isEmpty() && viewHolder instanceof OnlineShopViewHolder) {
                    OnlineShopViewHolder itemViewHolder = (OnlineShopViewHolder) viewHolder;
                    // Online shops are Banner objects. Position minus one skips the header, so
                    // position 1 maps to index 0.
                    final Banner banner = shopData.getOnlineShops().get(position - 1);
                    itemViewHolder.shopNameTxt.setText(banner.getName());

                    // A fresh listener replaces the previous one on every bind, so a recycled row
                    // reports its current banner.
                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                // getAdapterPosition is read at click time, and subtracting one
                                // turns it into the banner's index in getOnlineShops().
                                itemClickListener.onItemClick(v, banner, viewHolder.getAdapterPosition() - 1);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Holder for an online shop row that shows only the banner name. ButterKnife fills shopNameTxt
     * from the inflated view.
     */
    static class OnlineShopViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.shop_name_txt)
        TextView shopNameTxt;

        public OnlineShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the header row. Its image view receives the online shop image URI during binding.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_shop)
        SimpleDraweeView shopImg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
