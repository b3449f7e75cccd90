/*
 * Shows a RecyclerView list of CommentGroup albums, each row giving the title, the count and a
 * cover picture. onCreateViewHolder delegates to createHolder, which inflates one row layout, and
 * onBindViewHolder casts to Holder and delegates to bindAlbum. bindAlbum fills the row and wires a
 * tap that reports the album and its position to the OnAlbumClickListener, if one is set.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.comment.model.CommentGroup;
import com.garvinex.zuiworld.features.comment.model.MediaItem;

import java.util.List;

public class RecycleAlbumAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CommentGroup> albums;

    public RecycleAlbumAdapter(Context context, List<CommentGroup> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindAlbum(Holder holder, final int position) {
        final CommentGroup album = albums.get(position);

        holder.albumNameTxt.setText(album.getTitle());
        // Appending an empty string turns the int count into text; passing the bare int to setText
        // would be read as a string resource id.
        holder.photoNumTxt.setText(album.getCount() + "");
        if (!album.getComments().isEmpty()) {
            // the cover is the first item that has any image to show
            MediaItem cover = null;
            for(MediaItem bean:album.getComments()){
                if(bean.getUri()!=null || bean.getThumbnailUri() != null){
                    cover = bean;
                    break;
                }
            }
            // A thumbnail is shown as is; otherwise the full URI is decoded downsized to a square
            // of the album_cover_img_width dimension, reusing the old controller. If no item has
            // either URI, nothing is loaded into img here.
            if (cover != null){
                if (cover.getThumbnailUri() != null) {
                    holder.img.setImageURI(cover.getThumbnailUri());
                } else {
                    Uri uri = cover.getUri();
                    // Example: a dimension of 80dp on a screen with density 2 gives 160, so the
                    // decode targets 160 by 160 pixels.
                    int size = context.getResources().getDimensionPixelOffset(R.dimen.album_cover_img_width);
                    com.facebook.imagepipeline.request.ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(size, size))
                            .build();
                    PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest);
                    com.facebook.drawee.interfaces.DraweeController controller = controllerBuilder.setOldController(holder.img.getController())
                            .build();
                    holder.img.setController(controller);
                }
            }
        }

        // position and album are captured at bind time, so a tap reports the values from this
        // row's latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlbumClick(v, position, album);
                }
            }
        });
    }

    public void setListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createHolder returns a Holder, so this cast matches what onCreateViewHolder produced.
        Holder convertView = (Holder) holder;
        bindAlbum(convertView, position);
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_album_item,parent,false);
        return new Holder(view);
    }

    /**
     * Callback for row taps, receiving the tapped row view, its adapter position and its album.
     */
    public interface OnAlbumClickListener {
        void onAlbumClick(View view, int position, CommentGroup album);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        SimpleDraweeView img;
        @Bind(R.id.txt_album_name)
        TextView albumNameTxt;
        @Bind(R.id.txt_photo_num)
        TextView photoNumTxt;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Package-visible and possibly null; the row tap handler checks it when the tap happens.
     */
    OnAlbumClickListener listener;
}
