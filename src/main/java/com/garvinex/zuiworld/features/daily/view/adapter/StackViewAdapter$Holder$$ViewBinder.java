/*
 * Binds the seven views of a stack card holder and releases them again. bind looks up each view by
 * its id in the source, casts it to the declared field type and stores it on the holder; unbind
 * sets the same seven fields back to null. The ids and field names here must match the @Bind
 * annotations on StackViewAdapter.Holder.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class StackViewAdapter$Holder$$ViewBinder<T extends StackViewAdapter.Holder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error if the id is absent from the layout, and castView
        // fails if the view's type does not match the field. The quoted field name is only used in
        // those error messages.
        target.imageCover = finder.castView((View) finder.findRequiredView(source, R.id.img_cover, "field 'imageCover'"), R.id.img_cover, "field 'imageCover'");
        target.authorAvatar = finder.castView((View) finder.findRequiredView(source, R.id.author_avatar, "field 'authorAvatar'"),
                R.id.author_avatar, "field 'authorAvatar'");
        target.titleTxt = finder.castView((View) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'"), R.id.title_txt, "field 'titleTxt'");
        target.authorRecommendTips = finder.castView((View) finder.findRequiredView(source, R.id.author_recommend_tips, "field 'authorRecommendTips'"),
                R.id.author_recommend_tips, "field 'authorRecommendTips'");
        target.descText = finder.castView((View) finder.findRequiredView(source, R.id.dexc_txt, "field 'descText'"), R.id.dexc_txt, "field 'descText'");
        target.contentBox = finder.castView((View) finder.findRequiredView(source, R.id.content_box, "field 'contentBox'"), R.id.content_box, "field 'contentBox'");
        target.authorRecommendTipsBox = finder.castView((View) finder.findRequiredView(source, R.id.author_recommend_tips_bpx, "field 'authorRecommendTipsBox'"),
                R.id.author_recommend_tips_bpx, "field 'authorRecommendTipsBox'");

    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the holder be dropped without keeping its view tree reachable.
        target.imageCover = null;
        target.authorAvatar = null;
        target.titleTxt = null;
        target.authorRecommendTips = null;
        target.descText = null;
        target.contentBox = null;
        target.authorRecommendTipsBox = null;
    }
}
