/*
 * Shows wish-list products as a staggered grid in which each cell is the product's first image,
 * scaled to itemWidth at the image's own aspect ratio. onBindViewHolder computes the display
 * height, requests a thumbnail URI sized to that cell, loads it into the Drawee view and sends
 * taps through a fast-double-click guard to an ItemClickListener. A product with no images gets
 * its cover hidden.
 */
package com.garvinex.zuiworld.features.mine.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.click.ClickUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.ImageUtils;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.List;

public class MineWishListAdapter extends RecyclerView.Adapter {

    private List<ProductModel> products;
    private Context context;
    private ItemClickListener<ProductModel> clickListener;
    private int itemWidth;


    @Override
    public int getItemCount() {
        // A null list is treated as empty, and onBindViewHolder also skips binding while it is
        // null.
        return products == null ? 0 : products.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int i) {
        // Inflated without attaching, so the RecyclerView can apply its own layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.designer_detail_product_list_item, vg, false);
        ProductItemHolder itemHolder = new ProductItemHolder((view));
        return itemHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        // Guards against a null list and any holder type other than ProductItemHolder. In either
        // case the row is left as it was.
        if (products != null && viewHolder instanceof ProductItemHolder) {
            final ProductModel product = products.get(i);
            ProductItemHolder holder = (ProductItemHolder) viewHolder;

            final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

            //设置瀑布流样式
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams){
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(false);
            }

            if (product.getImages() != null && !product.getImages().isEmpty()) {

                // Restores the cover in case this recycled holder was hidden for a product without
                // images.
                if (holder.coverImg.getVisibility() != View.VISIBLE) {
                    holder.coverImg.setVisibility(View.VISIBLE);
                }
                int width = product.getImages().get(0).getWidth();
                int height = product.getImages().get(0).getHeight();

                int displayWidth = itemWidth;
                // The float cast keeps the fraction. For an 800x1200 image the ratio is 0.667,
                // whereas integer division would give 0.
                float ratio = (float) width/(float) height;
                holder.coverImg.getLayoutParams().width = displayWidth;
                // The Drawee view derives its height from the width set above and this ratio.
                holder.coverImg.setAspectRatio(ratio); //根据比例，动态设置高度
                // With itemWidth 300 and ratio 0.667, this gives 300 / 0.667 = 450 after
                // truncation to int, matching the height the view will take.
                int displayHeight = (int) (displayWidth / ratio);
                // Only the first image's large URI is used, rewritten to a thumbnail sized to the
                // computed cell so the download matches what is displayed.
                String fitImg = ImageUtils.fitThumbnailUri(product.getImages().get(0).getLargeUri().toString(), displayWidth, displayHeight).toString();
                holder.coverImg.setImageURI(fitImg);

                // The handler is attached only when there is an image. A hidden cover keeps any
                // earlier handler, but it cannot be tapped while gone.
                holder.coverImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap is dropped when ClickUtils.isFastDoubleClick() reports a repeat,
                        // so quick double taps fire once.
                        if (!ClickUtils.isFastDoubleClick()) {
                            if (clickListener != null) {
                                // The position is read at click time through getAdapterPosition.
                                // This reflects moves since binding, and it can be
                                // RecyclerView.NO_POSITION if the row is being removed.
                                clickListener.onItemClick(v, product, viewHolder.getAdapterPosition());
                            }
                        }
                    }
                });
            } else {
                //没有封面图就隐藏
                if (holder.coverImg.getVisibility() != View.GONE) {
                    holder.coverImg.setVisibility(View.GONE);
                }
            }
        }
    }



    /**
     * Holds only the cover image. All per-product content is in that one view.
     */
    static class ProductItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_cover)
        SimpleDraweeView coverImg; //封面图

        public ProductItemHolder(View itemView) {
            super(itemView);
            // Fills coverImg through the matching ViewBinder. The field is null before this call.
            ButterKnife.bind(this, itemView);
        }
    }


}
