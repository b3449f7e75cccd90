/*
 * Lists products as tappable cards in a RecyclerView, with an optional header row at position 0
 * that shows how many products there are. getItemCount, getItemViewType and onCreateViewHolder all
 * check whether a header view has been set, giving type 0 to the header and 1 to products. The
 * constructor's mode picks one of two card styles in onBindViewHolder. Tapping a card logs an
 * event and opens ProductDetailActivity with the product under the extra_model key.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.ImageUtils;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;

import java.util.List;

public class CouldBuyAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Null until setHeaderView is called. Once set, it takes row 0 and adds one to the count.
     */
    private View headerView;

    /**
     * Read directly by the count, the header text and every card.
     */
    private List<ProductModel> products;

    /**
     * 0 selects the full card with image, tag, avatar and text. Any other value restyles it as a
     * fixed-size tile with a price.
     */
    private int mode;

    /**
     * Thumbnail width in pixels, fixed at construction. Each image's requested height is derived
     * from it.
     */
    private int itemWidth;

    public CouldBuyAdapter(List<ProductModel> products, Context context , int mode) {

        this.products = products;

        this.context = context;

        this.mode = mode;

        // Thumbnail width is based on the screen width, capped at 1080px
        int maxWidth = 1080;

        int screenWidth = AppContext.getScreenWidth();

        screenWidth = screenWidth > maxWidth ? maxWidth : screenWidth;

        // Half of what remains after four half paddings. For example, a 1440px screen is capped to
        // 1080, and with a 12px half padding the width is (1080 - 48) / 2 = 516.
        itemWidth = (screenWidth - 4 * context.getResources().getDimensionPixelOffset(R.dimen.item_padding_medium_half)) / 2;
    }

    @Override
    public int getItemCount() {

        // For example, 5 products give 5 rows without a header and 6 with one.
        return headerView == null ? products.size() : products.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Type 0 wraps the caller's header view itself rather than inflating a new one. Every
        // other case inflates could_buy_product_item.
        if (headerView != null && viewType == 0) viewHolder = new HeadHolder(headerView);

        else {

            View view = LayoutInflater.from(context).inflate(R.layout.could_buy_product_item, parent, false);

            viewHolder = new CouldBuyHolder(view);
        }

        return viewHolder;
    }

    public void setHeaderView(View headerView) {

        this.headerView = headerView;

        // headerView is assigned before the notification so that the count already includes the
        // new row when the RecyclerView asks for it.
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 can be the header, and only when one is set.
        return headerView != null && position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);

        // The header shows the full product count through the format string. For example, 12
        // products put 12 into daily_could_buy_num_str.
        if (viewType == 0) {

            ((HeadHolder)holder).mDailyCouldBuyNumZbtv.setText(String.format(context.getString(R.string.daily_could_buy_num_str), products.size()));
        }

        else {

            CouldBuyHolder viewHolder = (CouldBuyHolder)holder;

            if (mode == 0) {

                // The image is set only when the default SKU exists and has at least one image.
                // The first image supplies both its size and its URI.
                if (products.get(position).getDefaultSku() != null && products.get(position).getDefaultSku().getImages().size() != 0) {

                    int w = products.get(position).getDefaultSku().getImages().get(0).getWidth();

                    int h = products.get(position).getDefaultSku().getImages().get(0).getHeight();

                    viewHolder.mBuyProductItemSdv.setAspectRatio((float)w / h);

                    // Requests a thumbnail sized itemWidth by itemWidth / (w / h). For an 800x1000
                    // image and a width of 516, that is 516 by 645.
                    viewHolder.mBuyProductItemSdv.setImageURI(ImageUtils.fitThumbnailUri(products.get(position).getDefaultSku().getImages().get(0).getLargeUri().toString(), itemWidth, (int) (itemWidth / ((float) w / h))));
                }

                // The activity tag and its image show only when the product asks for it. Otherwise
                // GONE removes the tag from the layout.
                if (products.get(position).isShowActivityTag()) {

                    viewHolder.mBuyProductIsdebutIv.setVisibility(View.VISIBLE);

                    viewHolder.mBuyProductIsdebutIv.setImageURI(products.get(position).getActivityTagImgUrl());
                }

                else viewHolder.mBuyProductIsdebutIv.setVisibility(View.GONE);

                viewHolder.mBuyProductDesignerSdv.setImageURI(products.get(position).getDesigner().getAvatarUrl());

                // Products under a sales limit show their limit tips, built with the context, in
                // place of the brief.
                if (products.get(position).isLimitSell()) viewHolder.mBuyProductDescItemTv.setText(products.get(position).getLimitTips(context));

                else viewHolder.mBuyProductDescItemTv.setText(products.get(position).getBrief());

                viewHolder.mBuyProductItemFl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The event is logged before the detail screen starts. The product travels
                        // inside the intent, so it must be a type that putExtra accepts.
                        EventUtils.logEventWithParams("click_discover_could_buy_product", EventUtils.buildEventParams(products.get(position)));

                        Intent intent = new Intent();

                        intent.putExtra("extra_model", products.get(position));

                        intent.setClass(context, ProductDetailActivity.class);

                        context.startActivity(intent);
                    }
                });
            }

            else {

                // In the tile style the frame is transparent with no padding, and the text area is
                // white and padded top and bottom by mine_list_padding_right.
                viewHolder.mBuyProductItemFl.setBackgroundColor(context.getResources().getColor(R.color.transparent));

                viewHolder.mBuyProductDescLl.setBackgroundColor(context.getResources().getColor(R.color.white));

                viewHolder.mBuyProductDescLl.setPadding(0, (int) context.getResources().getDimension(R.dimen.mine_list_padding_right), 0, (int) context.getResources().getDimension(R.dimen.mine_list_padding_right));

                viewHolder.mBuyProductItemFl.setPadding(0 , 0, 0, 0);

                // The frame's width is fixed to like_view_rect_max_height and fills the parent's
                // height. The image frame takes that same value as its height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.like_view_rect_max_height), LinearLayout.LayoutParams.MATCH_PARENT);

                viewHolder.mBuyProductItemFl.setLayoutParams(params);

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.like_view_rect_max_height));

                viewHolder.mBuyProductSdvFl.setLayoutParams(params1);

                // INVISIBLE hides the avatar but keeps its space. The activity tag is removed
                // entirely.
                viewHolder.mBuyProductDesignerSdv.setVisibility(View.INVISIBLE);

                viewHolder.mBuyProductIsdebutIv.setVisibility(View.GONE);

                // This style reads the product at position - 1, which matches a list whose row 0
                // is the header.
                if (products.get(position - 1).getDefaultSku() != null && products.get(position - 1).getDefaultSku().getImages().size() != 0) {

                    int w = products.get(position - 1).getDefaultSku().getImages().get(0).getWidth();

                    int h = products.get(position - 1).getDefaultSku().getImages().get(0).getHeight();

                    viewHolder.mBuyProductItemSdv.setAspectRatio((float)w / h);

                    viewHolder.mBuyProductItemSdv.setImageURI(ImageUtils.fitThumbnailUri(products.get(position - 1).getDefaultSku().getImages().get(0).getLargeUri().toString(), itemWidth, (int) (itemWidth / ((float) w / h))));
                }

                viewHolder.mBuyProductPriceTv.setVisibility(View.VISIBLE);

                viewHolder.mBuyProductPriceTv.setTextColor(context.getResources().getColor(R.color.black_60_alpha));

                // Without a default SKU the price text is set to empty rather than left from an
                // earlier bind.
                viewHolder.mBuyProductPriceTv.setText(products.get(position - 1).getDefaultSku() != null ? String.format(context.getString(R.string.price), products.get(position - 1).getDefaultSku().getPrice() + "") : "");

                viewHolder.mBuyProductDescItemTv.setTextColor(context.getResources().getColor(R.color.black_60_alpha));

                viewHolder.mBuyProductDescItemTv.setText(products.get(position - 1).getBrief());

                // Logs a fixed event name without product parameters, then opens the detail screen
                // for the product at position - 1.
                viewHolder.mBuyProductItemFl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        EventUtils.logEvent("click_daily_buy_detail");

                        Intent intent = new Intent();

                        intent.putExtra("extra_model", products.get(position - 1));

                        intent.setClass(context, ProductDetailActivity.class);

                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    public static class HeadHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.daily_could_buy_number_zbtv)
        ZUIBoldTextView mDailyCouldBuyNumZbtv;

        public HeadHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both card styles use these same eight views. The tile style changes their layout params,
     * colors and visibility in place.
     */
    public static class CouldBuyHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.buy_product_item_sdv)
        SimpleDraweeView mBuyProductItemSdv;

        @Bind(R.id.buy_product_desc_tv)
        TextView mBuyProductDescItemTv;

        @Bind(R.id.buy_product_designer_sdv)
        SimpleDraweeView mBuyProductDesignerSdv;

        @Bind(R.id.buy_product_item_fl)
        FrameLayout mBuyProductItemFl;

        @Bind(R.id.buy_product_isdebut_iv)
        SimpleDraweeView mBuyProductIsdebutIv;

        @Bind(R.id.buy_product_desc_ll)
        LinearLayout mBuyProductDescLl;

        @Bind(R.id.buy_product_price_tv)
        TextView mBuyProductPriceTv;

        @Bind(R.id.buy_product_sdv_fl)
        FrameLayout mBuyProductSdvFl;

        public CouldBuyHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
