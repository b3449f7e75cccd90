/*
 * Connects each view field of the cover holder to the view with the matching id inside the
 * holder's item view, and clears those fields again. ButterKnife.bind on the holder reaches bind
 * here with the item view as source. For each field, the finder looks up the id under that source
 * and casts the view to the field's type. unbind sets the same eleven fields back to null.
 */
package com.garvinex.zuiworld.features.product.view.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ViewPagerIndicator;
import com.garvinex.zuiworld.custom.views.likeview.LikeView;
import com.garvinex.zuiworld.custom.views.likeview.UnLikeView;

public class ProductDetailAdapter$HeaderCoverHolder$$ViewBinder<T extends ProductDetailAdapter.HeaderCoverHolder> implements ButterKnife.ViewBinder<T> {

    public ProductDetailAdapter$HeaderCoverHolder$$ViewBinder() {
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails instead of returning null when the id is missing under source, and
    // castView fails when the found view has another type. The quoted field name is the text used
    // in that failure.
    target.mRhombusViewPager = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.rhombus_view_pager, "field \'mRhombusViewPager\'"), R.id.rhombus_view_pager, "field \'mRhombusViewPager\'");
    target.likeView = (LikeView)finder.castView((View)finder.findRequiredView(source, R.id.like_view, "field \'likeView\'"), R.id.like_view, "field \'likeView\'");
    // Fields typed as plain View skip castView, since the lookup already returns a View.
    target.likeTxtBox = (View)finder.findRequiredView(source, R.id.like_txt_box, "field \'likeTxtBox\'");
    target.likePercent = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.like_percent_txt, "field \'likePercent\'"), R.id.like_percent_txt, "field \'likePercent\'");
    target.unLikeView = (UnLikeView)finder.castView((View)finder.findRequiredView(source, R.id.unlike_view, "field \'unLikeView\'"), R.id.unlike_view, "field \'unLikeView\'");
    target.unLikeTxtBox = (View)finder.findRequiredView(source, R.id.unlike_txt_box, "field \'unLikeTxtBox\'");
    target.unLikePercent = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.unlike_percent_txt, "field \'unLikePercent\'"), R.id.unlike_percent_txt, "field \'unLikePercent\'");
    target.unLikeClickVIew = (View)finder.findRequiredView(source, R.id.unlike_click_view, "field \'unLikeClickVIew\'");
    target.likeClickVIew = (View)finder.findRequiredView(source, R.id.like_click_view, "field \'likeClickVIew\'");
    target.indicator = (ViewPagerIndicator)finder.castView((View)finder.findRequiredView(source, R.id.tab_indicator, "field \'indicator\'"), R.id.tab_indicator, "field \'indicator\'");
    target.maskImg = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.mask, "field \'maskImg\'"), R.id.mask, "field \'maskImg\'");
  }

    /**
     * Clears every field that bind set, so the holder keeps no views after unbinding. A later bind
     * fills them again.
     */
    @Override
    public void unbind(T target) {
    target.mRhombusViewPager = null;
    target.likeView = null;
    target.likeTxtBox = null;
    target.likePercent = null;
    target.unLikeView = null;
    target.unLikeTxtBox = null;
    target.unLikePercent = null;
    target.unLikeClickVIew = null;
    target.likeClickVIew = null;
    target.indicator = null;
    target.maskImg = null;
  }
}
