/*
 * Supplies the pages of a ViewPager that shows each MediaItem's image full size in a zoomable
 * PhotoDraweeView. instantiateItem builds a page for a position, starts a Fresco load of that
 * item's URI and adds the page to the container. The page view itself is the key object, which
 * isViewFromObject matches by identity and destroyItem removes. Because getItemPosition returns
 * POSITION_NONE for every page, a data change makes the pager rebuild all pages.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.photodraweeview.PhotoDraweeView;
import com.garvinex.zuiworld.features.comment.model.MediaItem;

import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<MediaItem> items;

    public PreviewPagerAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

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

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged drop and re-instantiate all
        // pages instead of keeping pages built from the old list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent because the page is attached by addView below, and this root
        // view is also the object returned as the page key.
        View view = LayoutInflater.from(context).inflate(R.layout.preview_picture_item, null);
        final PhotoDraweeView photoView = (PhotoDraweeView) view.findViewById(R.id.img_pic);
        Uri uri = items.get(position).getUri();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setUri(uri);
        builder.setOldController(photoView.getController());
        builder.setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo == null) {
                    return;
                }
                photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        photoView.setController(builder.build());
        container.addView(view);
        return view;
    }
}
