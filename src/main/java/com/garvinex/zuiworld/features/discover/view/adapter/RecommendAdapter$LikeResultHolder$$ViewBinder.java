/*
 * Fills the ball container, the selection-count box and three text views of
 * RecommendAdapter.LikeResultHolder from views under a source, and nulls them in unbind.
 * bindLikeResult fills the container with numbered balls and writes the counts and the tip into
 * these fields.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.AutoCircleWrapLinearLayout;

public class RecommendAdapter$LikeResultHolder$$ViewBinder<T extends RecommendAdapter.LikeResultHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the block only keeps a reference to
     * Hack.
     */
    public RecommendAdapter$LikeResultHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mAutoCircleWrapLinearLayout = ((AutoCircleWrapLinearLayout) ((AutoCircleWrapLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.auto_wrap_linear_layout, "field 'mAutoCircleWrapLinearLayout'"), R.id.auto_wrap_linear_layout, "field 'mAutoCircleWrapLinearLayout'")));
        // selectNumBox is a plain View, so only findRequiredView is used and any view class at
        // that id is accepted.
        target.selectNumBox = ((View) finder.findRequiredView(source, R.id.select_num_box, "field 'selectNumBox'"));
        // The id is selected_num_txt while the field is selectNumTxt; error text quotes the field
        // name.
        target.selectNumTxt = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.selected_num_txt, "field 'selectNumTxt'"), R.id.selected_num_txt, "field 'selectNumTxt'")));
        target.allNumTxt = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.all_num_txt, "field 'allNumTxt'"), R.id.all_num_txt, "field 'allNumTxt'")));
        target.tipTxt = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tip_txt, "field 'tipTxt'"), R.id.tip_txt, "field 'tipTxt'")));
    }

    @Override
    public void unbind(T target) {
        target.mAutoCircleWrapLinearLayout = null;
        target.selectNumBox = null;
        target.selectNumTxt = null;
        target.allNumTxt = null;
        target.tipTxt = null;
    }
}
