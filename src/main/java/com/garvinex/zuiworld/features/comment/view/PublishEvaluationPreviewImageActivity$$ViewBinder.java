/*
 * Connects the delete button, the page counter and the pager of
 * PublishEvaluationPreviewImageActivity to their views by id and clears them again. bind casts
 * each found view to its field's type; unbind nulls all three fields.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class PublishEvaluationPreviewImageActivity$$ViewBinder<T extends PublishEvaluationPreviewImageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup names its field, so a missing id or a wrong view type can be traced to the
        // field.
        view = finder.findRequiredView(source, R.id.del_img, "field 'mDelImg'");
        target.mDelImg = finder.castView(view, R.id.del_img, "field 'mDelImg'");
        view = finder.findRequiredView(source, R.id.current_index_txt, "field 'mCurrentIndexTxt'");
        target.mCurrentIndexTxt = finder.castView(view, R.id.current_index_txt, "field 'mCurrentIndexTxt'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mDelImg = null;
        target.mCurrentIndexTxt = null;
        target.mViewPager = null;
    }
}
