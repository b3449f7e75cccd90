/*
 * Fills the background image and four text views of RecommendAdapter.WhiteAdHolder from views
 * under a source, and nulls them in unbind. The four text ids are the same ones the BlackAdHolder
 * binder uses, so both ad layouts must carry them.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;

public class RecommendAdapter$WhiteAdHolder$$ViewBinder<T extends RecommendAdapter.WhiteAdHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the block only keeps a reference to
     * Hack.
     */
    public RecommendAdapter$WhiteAdHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView throws, naming adBgImg, if the view at ad_bg_img is not a SimpleDraweeView.
        target.adBgImg = ((SimpleDraweeView) ((SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.ad_bg_img, "field 'adBgImg'"), R.id.ad_bg_img, "field 'adBgImg'")));
        target.type_title_txt = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.type_title_txt, "field 'type_title_txt'"), R.id.type_title_txt, "field 'type_title_txt'")));
        target.confirm_btn = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn'"), R.id.confirm_btn, "field 'confirm_btn'")));
        target.title_txt = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_txt, "field 'title_txt'"), R.id.title_txt, "field 'title_txt'")));
        target.content_txt = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.content_txt, "field 'content_txt'"), R.id.content_txt, "field 'content_txt'")));
    }

    @Override
    public void unbind(T target) {
        target.adBgImg = null;
        target.type_title_txt = null;
        target.confirm_btn = null;
        target.title_txt = null;
        target.content_txt = null;
    }
}
