/*
 * Shows a ShopInfo's offline shops in a RecyclerView: row 0 is a header with the shop image, and
 * each later row is one OfflineShop. getItemCount adds one slot for the header. getItemViewType
 * maps position 0 to type 0 and every other position to type 1, and onCreateViewHolder inflates
 * the header or shop layout for that type. onBindViewHolder fills the row from shopData and shifts
 * the position down by one to index the shop list. A tap on a shop row passes the shop and its
 * list index to the optional ItemClickListener.
 */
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
import com.garvinex.zuiworld.features.banner.model.OfflineShop;
import com.garvinex.zuiworld.features.designer.model.ShopInfo;

public class OfflineShopAdapter extends RecyclerView.Adapter {
    private Context context;

    private ShopInfo shopData;

    private ItemClickListener<OfflineShop> itemClickListener;

    public OfflineShopAdapter(Context context, ShopInfo shopData) {
        this.context = context;
        this.shopData = shopData;
    }

    @Override
    public int getItemCount() {
        // Counts the header plus one row per shop. Null shopData gives 0 rows, a null shop list
        // gives 1 (header only), and 3 shops give 4.
        return shopData != null ?
                (shopData.getShops() != null) ? shopData.getShops().size() + 1 : 1
                : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Type 0 comes only from position 0 through getItemViewType, so every other row gets a
        // shop row holder.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.shop_image_item, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.offline_shop_list_item, parent, false);
            viewHolder = new OfflineShopViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * The listener field is read when a click happens, so setting it after rows are bound still
     * takes effect.
     */
    public void setItemClickListener(ItemClickListener<OfflineShop> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only swaps the reference. Rows already bound keep their old values until the RecyclerView
     * binds them again.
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
                // A null or empty image string leaves the header's image view untouched.
                if (!TextUtils.isEmpty(shopData.getShopImage())
                        && viewHolder instanceof HeaderViewHolder) {
                    HeaderViewHolder headerViewHolder =(HeaderViewHolder)viewHolder;
                    headerViewHolder.shopImg.setImageURI(Uri.parse(shopData.getShopImage()));

                }
                break;
            case 1:
                // These checks skip binding when the shop list is null or empty. A null list still
                // reports one header row, but that row is type 0 and never reaches this branch.
                if (shopData.getShops() != null && !shopData.getShops().isEmpty() && viewHolder instanceof OfflineShopViewHolder) {
                    OfflineShopViewHolder itemViewHolder = (OfflineShopViewHolder) viewHolder;
                    // Adapter position 1 is the first shop because the header takes position 0.
                    // For example, position 3 reads index 2.
                    final OfflineShop offlineShop = shopData.getShops().get(position - 1);
                    itemViewHolder.shopCityText.setText(offlineShop.getCity());
                    itemViewHolder.shopNameText.setText(offlineShop.getName());
                    itemViewHolder.shopAddressText.setText(offlineShop.getAddress());

                    // Each bind installs a new listener over the previous one, so a recycled row
                    // reports the shop it now shows.
                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                // The position is read at click time rather than captured at bind
                                // time. Subtracting one removes the header, which gives the shop's
                                // index in getShops().
                                itemClickListener.onItemClick(v, offlineShop, viewHolder.getAdapterPosition() - 1);
                            }
                        }
                    });
                }
                break;
        }
    }

    static class OfflineShopViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_shop_city)      TextView shopCityText;
        @Bind(R.id.text_shop_name)      TextView shopNameText;
        @Bind(R.id.text_shop_address)   TextView shopAddressText;
        public OfflineShopViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the header row. Its image view is loaded from the shop image URI during binding.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_shop)SimpleDraweeView shopImg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
