/*
 * Feeds a RecyclerView a staggered grid of product cards. Each card shows one picture: the
 * product's first cover image, or else its first image, at a fixed card width with the height
 * following the picture's aspect ratio. Both constructors compute the card width and a capped
 * request width once. onBindViewHolder then sizes the image view, requests a thumbnail sized from
 * the capped width, and sends taps to the listener given through setOnItemClickListener. Products
 * with no picture hide the image view.
 */
package com.garvinex.zuiworld.features.product.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.click.ClickUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.ImageUtils;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.List;

public class CommonStaggeredProductAdapter  extends RecyclerView.Adapter {
    private Context context;
    private List<ProductModel> products;
    /**
     * Pixel width given to each cover image view.
     */
    private int cardWidth;
    /**
     * Width asked of the image service, derived from a screen width capped at 1080 so large
     * screens don't request bigger images.
     */
    private int maxImageWidth;

    private ItemClickListener<ProductModel> itemClickListener;

    public CommonStaggeredProductAdapter(final Context context, final List<ProductModel> products) {
        this.context = context;
        this.products = products;
        final int screenWidth = AppContext.getScreenWidth();
        // Splits the screen into two columns after removing four half-padding offsets, e.g. screen
        // 1440 with offset 10 gives (1440 - 40) / 2 = 700, and maxImageWidth becomes (1080 - 40) /
        // 2 = 520.
        cardWidth = (screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.item_padding_medium_half) * 4) / 2;
        // image requests use at most a 1080px wide screen
        maxImageWidth = ((screenWidth <= 1080 ? screenWidth : 1080) - context.getResources().getDimensionPixelOffset(R.dimen.item_padding_medium_half) * 4) / 2;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    /**
     * The passed cardWidth is treated as the total width to divide into two columns, not as a
     * single card's width; the request width still comes from the capped screen width.
     */
    public CommonStaggeredProductAdapter(final Context context, final List<ProductModel> products, final int cardWidth) {
        this.context = context;
        this.products = products;
        final int screenWidth = AppContext.getScreenWidth();
        this.cardWidth = (cardWidth - context.getResources().getDimensionPixelOffset(R.dimen.item_padding_medium_half) * 4) / 2;
        maxImageWidth = ((screenWidth <= 1080 ? screenWidth : 1080) - context.getResources().getDimensionPixelOffset(R.dimen.item_padding_medium_half) * 4) / 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.designer_detail_product_list_item, parent, false);
        return new ProductItemHolder(view);
    }

    @Override
    public int getItemCount() {
        // Requires a non-null product list.
        return products.size();
    }

    public void setOnItemClickListener(final ItemClickListener<ProductModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates ProductItemHolder, so the type check guards against
        // holders from elsewhere.
        if (products == null || !(holder instanceof ProductItemHolder)) return;

        final ProductModel product = products.get(position);
        final ProductItemHolder productItemHolder = (ProductItemHolder) holder;

        // Recycled layout params may carry a full-span flag, so each card is reset to one column.
        ViewGroup.LayoutParams layoutParams = productItemHolder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(false);
        }

        // Cover images win over ordinary images; an empty list counts the same as a missing one.
        PictureModel pictureModel = null;
        if (product.getCoverImages() != null && !product.getCoverImages().isEmpty()) {
            pictureModel = product.getCoverImages().get(0);
        } else if (product.getImages() != null && !product.getImages().isEmpty()) {
            pictureModel = product.getImages().get(0);
        }

        if (pictureModel != null) {
            // A recycled holder may have been hidden by a product without pictures, so visibility
            // is restored here.
            if (productItemHolder.coverImg.getVisibility() != View.VISIBLE) {
                productItemHolder.coverImg.setVisibility(View.VISIBLE);
            }
            final int originPicW = pictureModel.getWidth();
            final int originPicH = pictureModel.getHeight();
            final int zipW = cardWidth;
            // The width is fixed and setAspectRatio derives the height, e.g. an 800x1200 picture
            // (ratio 0.667) on a 700 px card gets 1050 px.
            productItemHolder.coverImg.getLayoutParams().width = zipW;
            productItemHolder.coverImg.setAspectRatio(originPicW / (float) originPicH);
            // The thumbnail size keeps the picture's proportions at the capped width, e.g. 520 /
            // 0.667 gives a height of 780, truncated by the int cast.
            productItemHolder.coverImg.setImageURI(ImageUtils.fitThumbnailUri(pictureModel.getLargeUri().toString(), maxImageWidth, (int) (maxImageWidth / (originPicW / (float) originPicH))));
            productItemHolder.coverImg.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // isFastClick drops rapid repeat taps. getAdapterPosition is read at tap time,
                    // so it reflects moves since binding.
                    if (!ClickUtils.isFastClick() && itemClickListener != null) {
                        itemClickListener.onItemClick(v, product, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            if (productItemHolder.coverImg.getVisibility() != View.GONE) {
                productItemHolder.coverImg.setVisibility(View.GONE);
            }
        }

    }

    /**
     * ButterKnife.bind fills coverImg through the generated ViewBinder.
     */
    static class ProductItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_cover)
        SimpleDraweeView coverImg;

        public ProductItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

}
