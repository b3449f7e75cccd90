/*
 * Feeds a RecyclerView grid of picked MediaItems on a publish screen, where each item is either a
 * picture cell or an add cell. getItemViewType maps item type 0 to the add layout (view type 1)
 * and every other type to the picture layout (view type 0). onCreateViewHolder inflates by that
 * code, and onBindViewHolder either loads the picture or wires the add button. Both cell kinds
 * report taps to the single ItemClickListener given to setListener, passing the item and its
 * position.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.custom.views.AspectRatioImageView;
import com.garvinex.zuiworld.features.comment.model.MediaItem;

import java.util.List;

public class PublishEvaluationImgGridAdapter extends RecyclerView.Adapter {

    private List<MediaItem> items;
    /**
     * Square decode size in pixels for pictures without a thumbnail; it stays 0 until setImageSize
     * is called, so set it before items are bound.
     */
    private int imageSize;
    private LayoutInflater inflater;

    public PublishEvaluationImgGridAdapter(Context context, List<MediaItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holderBase;
        if (viewType == 0){
            View view = inflater.inflate(R.layout.pictures_adapter_item, parent, false);
            holderBase = new ViewHolder(view);
        }else {
            View view = inflater.inflate(R.layout.pictures_adapter_add_item, parent, false);
            holderBase = new AddViewHolder(view);
        }
        return holderBase;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MediaItem item = items.get(position);
        // This repeats the getItemViewType check, so the casts below match the holder that
        // onCreateViewHolder built for this position.
        if (getItemViewType(position) == 0) {
            // Without a thumbnail, the full URI is decoded downsized to imageSize square and
            // rotated by its EXIF orientation; handing over the holder's current controller lets
            // Fresco reuse it when the cell is recycled.
            if (item.getThumbnailUri() == null) {
                com.facebook.imagepipeline.request.ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(item.getUri())
                        .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(imageSize, imageSize))
                        .setAutoRotateEnabled(true)
                        .build();
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest);
                com.facebook.drawee.interfaces.DraweeController controller = controllerBuilder.setOldController(((ViewHolder) holder).picImg.getController())
                        .build();
                ((ViewHolder) holder).picImg.setController(controller);
            } else {
                ((ViewHolder) holder).picImg.setImageURI(item.getThumbnailUri());
            }
            ((ViewHolder) holder).picImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so a listener set after binding
                    // still gets taps; while it is null, taps do nothing.
                    if (listener != null) {
                        listener.onItemClick(v, item, position);
                    }
                }
            });
        }else{
            ((AddViewHolder) holder).addBtn.setOnClickListener(new View.OnClickListener() {
                // The add cell also passes its own MediaItem and position, so the listener
                // receives the placeholder item as well.
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, item, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item with type 0 yields view type 1, the add cell; an item with type 2
        // yields 0, a picture cell.
        if (items.get(position).getType() == 0){
            return 1;
        }else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    /**
     * Holder for the add cell; its constructor has ButterKnife fill addBtn from btn_add through
     * the generated binder.
     */
    static class AddViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.btn_add)
        AspectRatioImageView addBtn;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a picture cell, with picImg filled from img_pic in the same way.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_pic)
        SimpleDraweeView picImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The one tap target shared by picture and add cells; it may be null.
     */
    private ItemClickListener<MediaItem> listener;

    public void setListener(ItemClickListener<MediaItem> onItemClickListener) {
        this.listener = onItemClickListener;
    }
}
