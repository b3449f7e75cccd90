/*
 * Drives a three-column RecyclerView image picker over MediaItems, where items of type 0 become a
 * take-photo cell and all other items become image cells with a selection icon. onCreateViewHolder
 * inflates by view type and, for image cells, recomputes imageSize from the parent width.
 * onBindViewHolder then uses that size to decode images that have no thumbnail. Taps go to one
 * OnImageClickListener, with a separate method for image taps, selection-icon taps and take-photo
 * taps. setItems swaps the list and refreshes the whole grid.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.comment.model.MediaItem;

import java.util.List;

public class RecycleGridImgAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MediaItem> items;
    /**
     * Decode edge length in pixels, written in onCreateViewHolder for image cells and read in
     * onBindViewHolder; it is 0 until the first image holder has been created.
     */
    private int imageSize;

    public RecycleGridImgAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.select_img_grid_item, parent, false);
            holder = new Holder(view);
            // One cell's width is the parent width minus two dividers, split three ways. Example:
            // a 1080 px parent with a 6 px divider gives (1080 - 12) / 3 = 356.
            int pointClickImageSize = context.getResources().getDimensionPixelOffset(R.dimen.image_grid_view_divider_size);
            imageSize = (parent.getWidth() - pointClickImageSize * 2) / 3;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.select_img_grid_take_photo_item, parent, false);
            holder = new TakePhotoViewHolder(view);
        }
        return holder;
    }

    static class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        SimpleDraweeView img;
        @Bind(R.id.selected_icon)
        ImageView mSelectedIcon;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    private OnImageClickListener listener;

    /**
     * Replaces the list reference and redraws every cell, because no finer change notice is sent.
     */
    public void setItems(List<MediaItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderBase, final int position) {
        // The holder class picks the branch, and it follows from getItemViewType for this
        // position.
        if (holderBase instanceof Holder) {
            final Holder holder = (Holder) holderBase;
            final MediaItem item = items.get(position);
            // A thumbnail is shown directly; otherwise the full URI is decoded down to imageSize
            // square and rotated by its EXIF orientation, and the cell's old controller is handed
            // over for reuse.
            if (item.getThumbnailUri() != null) {
                holder.img.setImageURI(item.getThumbnailUri());
            } else {
                com.facebook.imagepipeline.request.ImageRequest imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder
                        .newBuilderWithSource(item.getUri())
                        .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(imageSize, imageSize))
                        .setAutoRotateEnabled(true)
                        .build();
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest);
                com.facebook.drawee.interfaces.DraweeController controller = controllerBuilder.setOldController(holder.img.getController())
                        .build();
                holder.img.setController(controller);
            }

            // The icon mirrors the item's selection on every bind, and the icon tap handler below
            // reads this state.
            holder.mSelectedIcon.setSelected(item.isSelected());

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(v, position, item);
                    }
                }
            });

            // A tap only reports the requested state; nothing here changes the item or the icon,
            // so the icon changes only after the listener updates the item and the cell is bound
            // again.
            holder.mSelectedIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelectClick(v, position, item, !holder.mSelectedIcon.isSelected()); // 状态是反的
                    }
                }
            });
        } else {
            // The take-photo cell binds no child views, and a tap anywhere on its row reports
            // onAddClick.
            TakePhotoViewHolder takePhotoViewHolder = (TakePhotoViewHolder) holderBase;
            takePhotoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onAddClick(v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: type 0 maps to view type 1, the take-photo cell; any other type maps to 0, an
        // image cell.
        if (items.get(position).getType() == 0){
            return 1;
        }else {
            return 0;
        }
    }

    /**
     * Receiver for all grid taps; in onSelectClick, isSelected is the state the user asked for,
     * not the one shown.
     */
    public interface OnImageClickListener {
        void onImageClick(View view, int position, MediaItem image);

        void onSelectClick(View view, int position, MediaItem image, boolean isSelected);

        void onAddClick(View view);
    }

    /**
     * Plain holder for the take-photo row, with no bound child views.
     */
    static class TakePhotoViewHolder extends RecyclerView.ViewHolder {

        public TakePhotoViewHolder (View itemView) {
            super(itemView);
        }
    }
}
