/*
 * Fills the four text fields of RecommendAdapter.BlackAdHolder from views under a source object,
 * and nulls them again in unbind. ButterKnife.bind(this, view) in the holder's constructor uses
 * this class: bind assigns the fields, and unbind clears the same four.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class RecommendAdapter$BlackAdHolder$$ViewBinder<T extends RecommendAdapter.BlackAdHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the block only leaves a reference
     * to Hack in the constructor.
     */
    public RecommendAdapter$BlackAdHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup throws, naming the quoted field, if source has no view with that id or the
        // view there is not a TextView, so binding stops at the first layout mismatch.
        target.type_title_txt = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.type_title_txt, "field 'type_title_txt'"), R.id.type_title_txt, "field 'type_title_txt'")));
        target.confirm_btn = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn'"), R.id.confirm_btn, "field 'confirm_btn'")));
        target.title_txt = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_txt, "field 'title_txt'"), R.id.title_txt, "field 'title_txt'")));
        target.content_txt = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.content_txt, "field 'content_txt'"), R.id.content_txt, "field 'content_txt'")));
    }

    @Override
    public void unbind(T target) {
        target.type_title_txt = null;
        target.confirm_btn = null;
        target.title_txt = null;
        target.content_txt = null;
    }
}
