/*
 * Shows a list of products in a RecyclerView, one cover image per product, all drawn at one column
 * width. The constructor works out that width once. onCreateViewHolder inflates an image item and
 * wraps it in a ProductItemHolder, whose constructor fills coverImg. onBindViewHolder takes the
 * product at the position and sizes the cover from its first image's proportions. It then loads a
 * thumbnail at that size and attaches a click listener built from this adapter, the product and
 * the position. Products without images have their cover hidden.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.utils.ImageUtils;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.List;

public class DesignerDetailProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ProductModel> products;
    ItemClickListener<ProductModel> listener;
    /**
     * Pixel width of every cover, fixed at construction; e.g. a 1080 px screen with a 10 px offset
     * gives (1080 - 40) / 2 = 520, and integer division drops any odd pixel.
     */
    private int itemWidth;

    public DesignerDetailProductAdapter(Context context, List<ProductModel> products) {
        this.context = context;
        this.products = products;
        // Two columns, each with a margin on both sides
        this.itemWidth = (AppContext.getScreenWidth() - context.getResources().getDimensionPixelOffset(R
                .dimen.search_password_clean_btn_init_size) * 4) / 2;

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_view_item, parent, false);
        return new ProductItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (products != null && holder instanceof ProductItemHolder) {

            ProductModel product = products.get(position);

            ProductItemHolder vh = (ProductItemHolder) holder;
            ViewGroup.LayoutParams lp = vh.itemView.getLayoutParams();

            // In a staggered grid each product occupies a single column instead of spanning the
            // whole row.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(false);
            }

            if (product.getImages() != null && !product.getImages().isEmpty()) {
                // Holders are recycled, so one last used for an image-less product arrives with
                // its cover hidden and must be made visible again.
                if (vh.coverImg.getVisibility() != View.VISIBLE) {
                    vh.coverImg.setVisibility(View.VISIBLE);
                }

                int onePhotoWidth = product.getImages().get(0).getWidth();
                int onePhotoHeight = product.getImages().get(0).getHeight();
                // The first image alone sets the shape; e.g. 800 x 600 gives 1.333, so a 520 px
                // column gets a height of 520 / 1.333 = 390 px.
                float aspectRatio = (float) onePhotoWidth / (float) onePhotoHeight;
                int width = this.itemWidth;
                int height = (int) ((float)width / aspectRatio);

                vh.coverImg.getLayoutParams().width = width;
                // The width is fixed directly and the view's aspect ratio decides its height, so
                // the cover keeps the photo's proportions.
                vh.coverImg.setAspectRatio(aspectRatio);
                // The thumbnail URI asks for the image at the displayed width and height rather
                // than its full size.
                vh.coverImg.setImageURI(ImageUtils.fitThumbnailUri(product.getImages().get(0).getPictureUri().toString(), width, height));

                // A new listener is set on each bind so the product and position match the row
                // currently shown, not the one the holder last showed.
                vh.coverImg.setOnClickListener(new ProductClickListener(this, product, position));
            } else {
                // With no images the cover is removed from layout, so the row takes no image
                // space.
                if (vh.coverImg.getVisibility() != View.GONE) {
                    vh.coverImg.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setListener(ItemClickListener<ProductModel> listener) {
        this.listener = listener;
    }

    static class ProductItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.coverImg)
        SimpleDraweeView coverImg;

        public ProductItemHolder(View itemView) {
            super(itemView);
            // Fills the @Bind field coverImg from itemView; the adapter reads coverImg only after
            // this constructor has run.
            ButterKnife.bind(this, itemView);
        }
    }
}
