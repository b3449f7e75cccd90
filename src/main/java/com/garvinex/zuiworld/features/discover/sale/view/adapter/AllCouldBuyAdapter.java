/*
 * Feeds a RecyclerView with one banner row followed by one row per product. getItemViewType marks
 * position 0 as type 1, which onCreateViewHolder inflates as a BannerHolder; every other position
 * is a type 0 product row whose data is items[position − 1]. For a product row, onBindViewHolder
 * fills in the tag image, designer, thumbnail, prices, brief or limit tips and sold-out label, and
 * wires the row to open product details. The banner row uses the text, color and image URL set
 * through the three setters.
 */
package com.garvinex.zuiworld.features.discover.sale.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.ImageUtils;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;

import java.util.List;

public class AllCouldBuyAdapter extends RecyclerView.Adapter {

    private List<ProductModel> items;
    private Context context;
    /**
     * Thumbnail width in pixels for one of two columns, fixed once in the constructor.
     */
    private int itemWidth;
    /**
     * The banner fields start empty or transparent and change only through the setters. The
     * setters do not notify the adapter, so new values show on the next bind of position 0.
     */
    private String bannerUrl = "";
    private String bannerBgColor = "#00000000";
    private String bannerDesc = "";

    public AllCouldBuyAdapter(List<ProductModel> items, Context context) {
        this.items = items;
        this.context = context;
        // The margin is four times the half-medium padding, and the width is the screen width
        // capped at 1080 px. With a 1440 px screen and an 8 px dimension this gives (1080 − 32) /
        // 2 = 524 px per item, with integer division dropping any half pixel.
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.item_padding_medium_half) * 4;
        int mViewWidth = AppContext.getScreenWidth();
        if (mViewWidth > 1080) {
            mViewWidth = 1080;
        }

        this.itemWidth = (mViewWidth - margin) / 2;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the banner, so an empty product list still shows one row.
        return items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only type 0 builds a product row; every other type, including the banner's 1, builds a
        // BannerHolder.
        if (viewType == 0) {
            View listView = LayoutInflater.from(context).inflate(R.layout.all_could_buy_item,
                    parent, false);
            holder = new AllCouldBuyHolder(listView);
        } else {
            View gridView = LayoutInflater.from(context).inflate(R.layout.all_could_buy_banner_item,
                    parent, false);
            holder = new BannerHolder(gridView);
        }
        return holder;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    @Override
    public int getItemViewType(int position) {

        return position == 0 ? 1 : 0;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AllCouldBuyHolder) {
            final AllCouldBuyHolder buyHolder = (AllCouldBuyHolder) holder;
            // Position 0 is the banner, so position 3 reads items.get(2).
            final int index = position - 1;
            if (items.get(index).isShowActivityTag()) {
                buyHolder.mAllCouldBuyIsDebutIv.setVisibility(View.VISIBLE);
                buyHolder.mAllCouldBuyIsDebutIv.setImageURI(items.get(index).getActivityTagImgUrl());
            } else {
                buyHolder.mAllCouldBuyIsDebutIv.setVisibility(View.GONE);
            }

            buyHolder.mAllBuyProductDesignerSdv.setImageURI(items.get(index).getDesigner().getAvatarUrl());
            buyHolder.mAllBuyProductDesignerTv.setText(items.get(index).getDesigner().getName());
            if (items.get(index).getDefaultSku() != null) {
                if (!items.get(index).getDefaultSku().getImages().isEmpty() && items.get(index).getDefaultSku().getImages().get(0) != null) {
                    // The view is forced square, while the requested thumbnail keeps the picture's
                    // shape: height = itemWidth / (pWidth / pHeight) in float math, then
                    // truncated. An 800×600 picture with itemWidth 524 gives 524 / 1.333 ≈ 393.
                    int pWidth = ((PictureModel) items.get(index).getDefaultSku().getImages().get(0)).getWidth();
                    int pHeight = ((PictureModel) items.get(index).getDefaultSku().getImages().get(0)).getHeight();
                    buyHolder.mAllBuyProductItemSdv.setAspectRatio(1f);
                    buyHolder.mAllBuyProductItemSdv.setImageURI(ImageUtils.fitThumbnailUri(
                            ((PictureModel) items.get(index).getDefaultSku().getImages().get(0)).getPictureUri().toString(),
                            itemWidth, (int) ((float) itemWidth / ((float) pWidth / pHeight))));
                }
            }
            // On discount, the main price shows the discount price and the old-price view shows
            // the list price struck through. Both go through the price format string, with the
            // number turned into a string by "" + value.
            if (items.get(index).getDefaultSku() != null && items.get(index).getDefaultSku().isDiscount()) {
                buyHolder.mAllBuyProductOldPriceTv.setVisibility(View.VISIBLE);
                buyHolder.mAllBuyProductPriceTv.setText("" + String.format(context.getString(R.string.price), "" +
                        items.get(index).getDefaultSku().getDiscountPrice()));
                buyHolder.mAllBuyProductOldPriceTv.setText(String.format(context.getString(R.string.price), "" +
                        items.get(index).getDefaultSku().getPrice()));
                // setFlags replaces every paint flag with strike-through alone, so anti-aliasing
                // is switched back on right after.
                buyHolder.mAllBuyProductOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                buyHolder.mAllBuyProductOldPriceTv.getPaint().setAntiAlias(true);
            } else {
                // With no default SKU the price text is empty.
                buyHolder.mAllBuyProductPriceTv.setText(items.get(index).getDefaultSku() == null ? "" : String.format(context.getString(R.string.price), "" +
                        items.get(index).getDefaultSku().getPrice()));
                buyHolder.mAllBuyProductOldPriceTv.setVisibility(View.GONE);
            }

            // Limited items show the text from getLimitTips(context) instead of the brief.
            if (items.get(index).isLimitSell()) {
                buyHolder.mAllBuyProductNumTv.setText(items.get(index).getLimitTips(context));
            } else {
                buyHolder.mAllBuyProductNumTv.setText(items.get(index).getBrief());
            }

            // Every sale state except ON_SALE shows the sold-out label. Both branches set the
            // visibility, so a reused row carries nothing over.
            if (items.get(index).getSaleState() != ProductModel.SaleState.ON_SALE) {
                buyHolder.mAllBuySellOutTv.setVisibility(View.VISIBLE);
            } else {
                buyHolder.mAllBuySellOutTv.setVisibility(View.GONE);
            }

            // A new listener is set on each bind and captures this row's index, so a reused holder
            // opens the product it now shows. A click logs an event with the product's params,
            // then starts ProductDetailActivity with the product under "extra_model". The
            // Parcelable cast throws ClassCastException if a ProductModel is not Parcelable.
            buyHolder.mBuyProductItemFl.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    EventUtils.logEventWithParams("click_all_could_buy_product"
                            , EventUtils.buildEventParams(items.get(index)));
                    Intent intent = new Intent();
                    intent.putExtra("extra_model", (Parcelable) items.get(index));
                    intent.setClass(context, ProductDetailActivity.class);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof BannerHolder) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            // The description is hidden when empty; its color and text are set only when it shows.
            if (TextUtils.isEmpty(bannerDesc)) {
                bannerHolder.mSalesActivityDescTv.setVisibility(View.GONE);
            } else {
                bannerHolder.mSalesActivityDescTv.setVisibility(View.VISIBLE);
                // A color is parsed only from a string that holds '#' and has 7 or 9 characters,
                // as in #RRGGBB or #AARRGGBB; anything else falls back to white. Color.parseColor
                // still throws IllegalArgumentException for a string of the right length with
                // non-hex characters.
                if (bannerBgColor.contains("#") && (bannerBgColor.length() == 9 || bannerBgColor.length() == 7)) {
                    bannerHolder.mSalesActivityDescTv.setBackgroundColor(Color.parseColor(bannerBgColor));
                } else {
                    bannerHolder.mSalesActivityDescTv.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                bannerHolder.mSalesActivityDescTv.setText
                        (bannerDesc);
            }
            if (TextUtils.isEmpty(bannerUrl)) {
                bannerHolder.mSalesActivityBannerSdv.setVisibility(View.GONE);
            } else {
                bannerHolder.mSalesActivityBannerSdv.setVisibility(View.VISIBLE);
                // The height is the screen width divided by 1.78, truncated, so a 1080 px screen
                // gives 606 px. The cast requires the banner's parent to give LinearLayout params.
                int bWidth = (int) (AppContext.getScreenWidth() / 1.78);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerHolder.mSalesActivityBannerSdv.getLayoutParams();
                params.height = bWidth;
                bannerHolder.mSalesActivityBannerSdv.setLayoutParams(params);
                bannerHolder.mSalesActivityBannerSdv.setImageURI(bannerUrl);
            }
        }

    }

    public void setBannerBgColor(String bannerBgColor) {
        this.bannerBgColor = bannerBgColor;
    }

    public void setBannerDesc(String bannerDesc) {
        this.bannerDesc = bannerDesc;
    }

    /**
     * Holds the banner description and image; its constructor binds both fields at once through
     * ButterKnife.
     */
    public static class BannerHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sales_activity_desc_tv)
        TextView mSalesActivityDescTv;
        @Bind(R.id.sales_activity_banner_sdv)
        SimpleDraweeView mSalesActivityBannerSdv;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * Holds the views of one product row, filled by ButterKnife.bind in the constructor before
     * onBindViewHolder uses them.
     */
    public static class AllCouldBuyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.all_buy_product_item_sdv)
        SimpleDraweeView mAllBuyProductItemSdv;
        @Bind(R.id.all_buy_product_item_fl)
        FrameLayout mBuyProductItemFl;
        @Bind(R.id.all_buy_product_num_tv)
        TextView mAllBuyProductNumTv;
        @Bind(R.id.all_buy_product_price_tv)
        TextView mAllBuyProductPriceTv;
        @Bind(R.id.all_buy_product_designer_tv)
        TextView mAllBuyProductDesignerTv;
        @Bind(R.id.all_buy_product_designer_sdv)
        SimpleDraweeView mAllBuyProductDesignerSdv;
        @Bind(R.id.all_could_buy_isdebut_iv)
        SimpleDraweeView mAllCouldBuyIsDebutIv;
        @Bind(R.id.all_buy_product_old_price_tv)
        TextView mAllBuyProductOldPriceTv;
        @Bind(R.id.all_buy_sell_out_tv)
        TextView mAllBuySellOutTv;

        public AllCouldBuyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
