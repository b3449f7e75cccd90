/*
 * Fills the two rating text views and the close image of RecommendAdapter.FeedbackCardHolder from
 * views under a source, and nulls them in unbind. RecommendAdapter.bindFeedback installs its click
 * handlers on exactly these three fields.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class RecommendAdapter$FeedbackCardHolder$$ViewBinder<T extends RecommendAdapter.FeedbackCardHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the block only keeps a reference to
     * Hack.
     */
    public RecommendAdapter$FeedbackCardHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.badEvaluateTxt = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.bad_evaluate_txt, "field 'badEvaluateTxt'"), R.id.bad_evaluate_txt, "field 'badEvaluateTxt'")));
        target.goodEvaluateTxt = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.good_evaluate_txt, "field 'goodEvaluateTxt'"), R.id.good_evaluate_txt, "field 'goodEvaluateTxt'")));
        // closeImg is checked as an ImageView rather than a TextView, so if the class of that view
        // in the layout changes, binding throws here.
        target.closeImg = ((ImageView) ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.close_img, "field 'closeImg'"), R.id.close_img, "field 'closeImg'")));
    }

    @Override
    public void unbind(T target) {
        target.badEvaluateTxt = null;
        target.goodEvaluateTxt = null;
        target.closeImg = null;
    }
}
