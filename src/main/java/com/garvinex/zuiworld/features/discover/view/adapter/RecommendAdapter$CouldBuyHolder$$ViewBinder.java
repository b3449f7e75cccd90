/*
 * Fills the five fields of RecommendAdapter.CouldBuyHolder from views under a source, and nulls
 * them in unbind: a banner image, a horizontal product RecyclerView, the OverScrollView around it
 * and two LinearLayouts. The holder's ButterKnife.bind call drives bind, and
 * RecommendAdapter.bindCouldBuy then reads these fields, so all five ids must exist in the
 * could_buy_product_head_item layout the holder is inflated from.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.OverScrollView;

public class RecommendAdapter$CouldBuyHolder$$ViewBinder<T extends RecommendAdapter.CouldBuyHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the block only leaves a reference
     * to Hack in the constructor.
     */
    public RecommendAdapter$CouldBuyHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView checks each cast and throws with the quoted field name if the view at that id
        // has another class; a missing id throws earlier in findRequiredView.
        target.mRecommendBannerSdv = ((SimpleDraweeView) ((SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_banner_sdv, "field 'mRecommendBannerSdv'"), R.id.recommend_banner_sdv, "field 'mRecommendBannerSdv'")));
        target.mRecommendBuyProductRv = ((RecyclerView) ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_buy_product_rv, "field 'mRecommendBuyProductRv'"), R.id.recommend_buy_product_rv, "field 'mRecommendBuyProductRv'")));
        // The id and the field are named differently here, and error text quotes the field name
        // mOverScrollView, not the id.
        target.mOverScrollView = ((OverScrollView) ((OverScrollView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_buy_product_osv, "field 'mOverScrollView'"), R.id.recommend_buy_product_osv, "field 'mOverScrollView'")));
        target.mRecommendBuyProductFirstLl = ((LinearLayout) ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.recommend_buy_product_first_view, "field 'mRecommendBuyProductFirstLl'"), R.id.recommend_buy_product_first_view, "field 'mRecommendBuyProductFirstLl'")));
        target.mRecommendBuyProductLl = ((LinearLayout) ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.recommend_buy_product_ll, "field 'mRecommendBuyProductLl'"), R.id.recommend_buy_product_ll, "field 'mRecommendBuyProductLl'")));

    }

    @Override
    public void unbind(T target) {
        target.mRecommendBannerSdv = null;
        target.mRecommendBuyProductRv = null;
        target.mOverScrollView = null;
        target.mRecommendBuyProductFirstLl = null;
        target.mRecommendBuyProductLl = null;
    }
}
