package com.garvinex.zuiworld.features.comment.view.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.a.a.c_2;
import com.facebook.drawee.a.a.e_2;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.photodraweeview.PhotoDraweeView;
import com.garvinex.zuiworld.features.comment.model.MediaItem;

import java.util.List;

/**
 * Full-screen preview pages. Each page always loads the item's full uri, never its thumbnail.
 */
public class PreviewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<MediaItem> items;

    public PreviewPagerAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The cast holds because instantiateItem returns the page view itself.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * POSITION_NONE makes every page rebuild on notifyDataSetChanged, so list edits show up.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no root; the view is added to the container further down.
        View view = LayoutInflater.from(context).inflate(R.layout.preview_picture_item, null);
        final PhotoDraweeView photoView = (PhotoDraweeView) view.findViewById(R.id.img_pic);
        Uri uri = items.get(position).getUri();
        e_2 builder = c_2.a();
        builder.a(uri);
        builder.a(photoView.getController());
        builder.a(new com.facebook.drawee.c.c_2<com.facebook.imagepipeline.h.e_2>() {

            @Override
            public void a(String id, com.facebook.imagepipeline.h.e_2 imageInfo, Animatable animatable) {
                super.a(id, imageInfo, animatable);
                // A null imageInfo leaves photoView unchanged.
                if (imageInfo == null) {
                    return;
                }
                photoView.update(imageInfo.f(), imageInfo.g());
            }
        });
        photoView.setController(builder.k());
        container.addView(view);
        return view;
    }
}
