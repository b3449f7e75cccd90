/*
 * Fills the title and content ZUINormalTextView fields of RecommendAdapter.IntroduceHolder from
 * views under a source, and nulls them in unbind. bindIntroduce writes a brand's name and
 * description into these two fields.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;

public class RecommendAdapter$IntroduceHolder$$ViewBinder<T extends RecommendAdapter.IntroduceHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Boolean.FALSE unboxes to false, so the print never runs; only the reference to Hack remains.
     */
    public RecommendAdapter$IntroduceHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // castView requires the custom ZUINormalTextView class here, so a plain TextView at this
        // id makes binding throw.
        target.mRecommendIntroduceTitleZtv = ((ZUINormalTextView) ((ZUINormalTextView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_introduce_title_ztv, "field 'mRecommendIntroduceTitleZtv'"), R.id.recommend_introduce_title_ztv, "field 'mRecommendIntroduceTitleZtv'")));
        target.mRecommendIntroduceContentZtv = ((ZUINormalTextView) ((ZUINormalTextView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_introduce_content_ztv, "field 'mRecommendIntroduceContentZtv'"), R.id.recommend_introduce_content_ztv, "field 'mRecommendIntroduceContentZtv'")));
    }

    @Override
    public void unbind(T target) {
        target.mRecommendIntroduceTitleZtv = null;
        target.mRecommendIntroduceContentZtv = null;
    }
}
