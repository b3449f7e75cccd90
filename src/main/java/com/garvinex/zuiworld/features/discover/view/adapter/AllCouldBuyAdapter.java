/*
 * Binds products to two-column grid cards and opens a product's detail screen when its card is
 * tapped. The constructor fixes one card width, which onBindViewHolder uses to request resized
 * product images. Each bind sets the debut badge, designer, prices, stock text and sale state from
 * the product at that position. Holders are recycled, so each visibility toggled here is set in
 * both branches.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.model.ProductImage;
import com.garvinex.zuiworld.common.utils.AnalyticsUtils;
import com.garvinex.zuiworld.common.utils.ImageUtils;
import com.garvinex.zuiworld.common.utils.ScreenUtils;
import com.garvinex.zuiworld.features.product.model.Product;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;

import java.util.List;

public class AllCouldBuyAdapter extends RecyclerView.Adapter{

    private List<Product> products;
    private Context context;

    /**
     * Pixel width requested for each product image, computed once in the constructor.
     */
    private int itemWidth;

    public AllCouldBuyAdapter(List<Product> list, Context context) {
        this.products = list;
        this.context = context;
        int width = 1080;
        int screenWidth=ScreenUtils.getScreenWidth();

        int padding= this.context.getResources().getDimensionPixelOffset(R.dimen.item_padding_medium_half);
        // Screen width capped at 1080, minus four paddings, split between two columns. For
        // example, a 1440-wide screen with a 12-pixel padding gives (1080 - 48) / 2 = 516, and a
        // 720-wide one gives (720 - 48) / 2 = 336.
        itemWidth = ((screenWidth <= width? screenWidth : width)- padding * 4) / 2;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.all_could_buy_item, parent, false);
        RecyclerView.ViewHolder holder = new AllCouldBuyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AllCouldBuyHolder viewHolder = (AllCouldBuyHolder) holder;

        if(products.get(position).isDebut()){
            viewHolder.mAllCouldBuyIsDebutIv.setVisibility(View.VISIBLE);
            viewHolder.mAllCouldBuyIsDebutIv.setImageURI(products.get(position).getDebutImageUrl());
        }else{
            viewHolder.mAllCouldBuyIsDebutIv.setVisibility(View.GONE);
        }

        viewHolder.mAllBuyProductDesignerSdv.setImageURI(products.get(position).getDesigner().getAvatarUrl());
        viewHolder.mAllBuyProductDesignerTv.setText(products.get(position).getDesigner().getName());

        // The image is set only when the product has a SKU whose first image is present. The view
        // is held square, while the requested height keeps the source image's ratio.
        if (products.get(position).getSku() != null &&
                !products.get(position).getSku().getImages().isEmpty() &&
                products.get(position).getSku().getImages().get(0) != null) {
            int  productImageWidth=((ProductImage) products.get(position).getSku().getImages().get(0)).getWidth();
            int  productImageHeight=((ProductImage) products.get(position).getSku().getImages().get(0)).getHeight();
            viewHolder.mAllBuyProductItemSdv.setAspectRatio(1.0F);
            // The requested height is itemWidth divided by width/height: a 500x1000 image at
            // itemWidth 516 gives 516 / 0.5 = 1032.
            viewHolder.mAllBuyProductItemSdv.setImageURI(ImageUtils.getResizedUrl(((ProductImage) products.get(position).getSku().getImages().get(0)).getUrl().toString(),
                    itemWidth, (int) (itemWidth/ ((float)productImageWidth/productImageHeight))));
        }

        if(products.get(position).getSku() != null && products.get(position).getSku().hasDiscount()){
            viewHolder.mAllBuyProductOldPriceTv.setVisibility(View.VISIBLE);
            // With a discount, the main text shows the discount price, and the original price
            // moves to the second text view with a strikethrough.
            viewHolder.mAllBuyProductPriceTv.setText("" + String.format(context.getString(R.string.price),products.get(position).getSku().getDiscountPrice()+""));
            viewHolder.mAllBuyProductOldPriceTv.setText(String.format(context.getString(R.string.price),products.get(position).getSku().getPrice()+""));
            // setFlags replaces every paint flag, anti-aliasing included, so anti-aliasing is
            // switched back on right after.
            viewHolder.mAllBuyProductOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.mAllBuyProductOldPriceTv.getPaint().setAntiAlias(true);
        }else{
            // A product without a SKU shows an empty price.
            viewHolder.mAllBuyProductPriceTv.setText(products.get(position).getSku() == null ? "" : String.format(context.getString(R.string.price),products.get(position).getSku().getPrice()+""));
            viewHolder.mAllBuyProductOldPriceTv.setVisibility(View.GONE);
        }

        // A product with a limit uses the limit text built from the context; otherwise it uses the
        // plain number text.
        if(products.get(position).hasLimitNum()){
            viewHolder.mAllBuyProductNumTv.setText(products.get(position).getLimitNumText(context));
        }else{
            viewHolder.mAllBuyProductNumTv.setText(products.get(position).getNumText());
        }

        // Any status other than ON_SALE shows the sell-out label and hides the designer avatar.
        if(products.get(position).getStatus()!= Product.Status.ON_SALE){
            viewHolder.mAllBuySellOutTv.setVisibility(View.VISIBLE);
            viewHolder.mAllBuyProductDesignerSdv.setVisibility(View.GONE);
        }else{
            viewHolder.mAllBuySellOutTv.setVisibility(View.GONE);
            viewHolder.mAllBuyProductDesignerSdv.setVisibility(View.VISIBLE);
        }

        // The listener captures the position from bind time. On tap it logs an analytics event and
        // starts ProductDetailActivity with that product under the extra_model key; the Parcelable
        // cast requires Product to implement Parcelable.
        viewHolder.mBuyProductItemFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计事件
                AnalyticsUtils.logEvent("click_all_could_buy_product", AnalyticsUtils.getProductParams(products.get(position)));

                Intent intent = new Intent();
                intent.putExtra("extra_model", (Parcelable) products.get(position));
                intent.setClass(context, ProductDetailActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holds the nine views of one grid card; the fields are package-private so the matching view
     * binder can assign them.
     */
    public static class AllCouldBuyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.all_buy_product_item_sdv)
        SimpleDraweeView mAllBuyProductItemSdv;
        @Bind(R.id.all_buy_product_num_tv)
        TextView mAllBuyProductNumTv;
        @Bind(R.id.all_buy_product_price_tv)
        TextView mAllBuyProductPriceTv;
        @Bind(R.id.all_buy_product_designer_tv)
        TextView mAllBuyProductDesignerTv;
        @Bind(R.id.all_buy_product_designer_sdv)
        SimpleDraweeView mAllBuyProductDesignerSdv;
        @Bind(R.id.all_buy_product_item_fl)
        FrameLayout mBuyProductItemFl;
        @Bind(R.id.all_could_buy_isdebut_iv)
        SimpleDraweeView mAllCouldBuyIsDebutIv;
        @Bind(R.id.all_buy_product_old_price_tv)
        TextView mAllBuyProductOldPriceTv;
        @Bind(R.id.all_buy_sell_out_tv)
        TextView mAllBuySellOutTv;

        public AllCouldBuyHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, so they are ready before onBindViewHolder
            // first reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
