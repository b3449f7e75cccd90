/*
 * Shows a list of pictures, one cell per PictureModel, and reports taps to an optional listener.
 * The constructor keeps the caller's list as given, or an empty list for null, so the item count
 * is zero rather than failing; the list isn't copied. Each bind loads the picture's URI into the
 * cell's image view and attaches a click listener that passes the picture and its position to
 * whatever listener setItemListener stored.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.custom.views.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

public class EvaluationImageAdapter extends RecyclerView.Adapter{
    /**
     * Starts as an empty list so the adapter still works when the constructor receives null.
     */
    private List<PictureModel> images=new ArrayList<>();
    private LayoutInflater inflater;

    private int itemWidth;
    private ItemClickListener<PictureModel> itemListener;

    public EvaluationImageAdapter(Context context, List<PictureModel> images) {
        if (images != null) {
            this.images = images;
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pictures_adapter_item, parent, false);
        return new PublishEvaluationImgGridAdapter.ViewHolder(view);
    }

    public void setItemListener(ItemClickListener<PictureModel> listener) {
        this.itemListener = listener;
    }

    @Override public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The position captured here is the one at bind time and is passed unchanged when the
        // picture is tapped.
        final PictureModel picture = images.get(position);
        ((PublishEvaluationImgGridAdapter.ViewHolder) viewHolder).picImg.setImageURI(picture.getPictureUri());

        ((PublishEvaluationImgGridAdapter.ViewHolder) viewHolder).picImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so a listener set after binding still gets taps, and none is
                // needed just to display images.
                if (EvaluationImageAdapter.this.itemListener != null) {
                    itemListener.onItemClick(view, picture, position);
                }
            }
        });
    }

    public void setItemWidth(int width) {
        this.itemWidth = width;
    }

    static class AddViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.btn_add)
        AspectRatioImageView addBtn;

        protected AddViewHolder() {
            super(null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.img_pic)
        SimpleDraweeView picImg;

        protected ViewHolder() {
            super(null);
        }
    }
}
