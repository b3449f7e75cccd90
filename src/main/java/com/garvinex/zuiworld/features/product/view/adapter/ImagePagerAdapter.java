/*
 * Supplies a ViewPager with one page per picture. instantiateItem inflates a page, loads the
 * picture's URI into its SimpleDraweeView, adds it to the container at full size and returns the
 * page view itself as the page key. That is why isViewFromObject compares by identity and
 * destroyItem removes the same object.
 */
package com.garvinex.zuiworld.features.product.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.model2.PictureModel;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<PictureModel> images;
    private Context context;
    private LayoutInflater inflater;

    public ImagePagerAdapter(List<PictureModel> images, Context context) {
        this.images = images;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void destroyItem(android.view.ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return images != null ? images.size() : 0;
    }

    @Override
    public Object instantiateItem(android.view.ViewGroup container, int position) {
        final View imageLayout = inflater.inflate(R.layout.image_view_pager_item, container, false);
        final SimpleDraweeView imageView = (SimpleDraweeView) imageLayout.findViewById(R.id.img);
        imageView.setImageURI(images.get(position).getPictureUri());
        try {
            // An exception while adding is printed and swallowed, and the page view is still
            // returned as the key.
            container.addView(imageLayout, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
