/*
 * Connects each bound field of EvaluationFragment to its view in the fragment's layout and later
 * clears those fields again. bind has to run once the content view exists, which
 * EvaluationFragment.onCreateView does through ButterKnife.bind. For each id, findRequiredView
 * locates the view inside source, and castView converts it to the field's declared type. The
 * quoted field name identifies the field when a lookup or cast fails. unbind, reached from
 * onDestroyView, nulls all nine fields so the fragment keeps no references to views of a destroyed
 * layout.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class EvaluationFragment$$ViewBinder<T extends EvaluationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of steps looks up the view by id, then casts it to the target field's type. A
        // layout without one of these ids makes binding fail instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.evaluation_rv, "field 'mEvaluationRv'");
        target.mEvaluationRv = finder.castView(view, R.id.evaluation_rv, "field 'mEvaluationRv'");
        view = finder.findRequiredView(source, R.id.evaluation_srl, "field 'mEvaluationSrl'");
        target.mEvaluationSrl = finder.castView(view, R.id.evaluation_srl, "field 'mEvaluationSrl'");
        view = finder.findRequiredView(source, R.id.txt_empty_tips, "field 'mTxtEmptyTips'");
        target.mTxtEmptyTips = finder.castView(view, R.id.txt_empty_tips, "field 'mTxtEmptyTips'");
        view = finder.findRequiredView(source, R.id.ll_empty_comment_view, "field 'mLlEmptyCommentView'");
        target.mLlEmptyCommentView = finder.castView(view, R.id.ll_empty_comment_view, "field 'mLlEmptyCommentView'");
        view = finder.findRequiredView(source, R.id.network_err_img, "field 'mNetworkErrImg'");
        target.mNetworkErrImg = finder.castView(view, R.id.network_err_img, "field 'mNetworkErrImg'");
        view = finder.findRequiredView(source, R.id.text_empty_tips, "field 'mTextEmptyTips'");
        target.mTextEmptyTips = finder.castView(view, R.id.text_empty_tips, "field 'mTextEmptyTips'");
        view = finder.findRequiredView(source, R.id.error_view_box, "field 'mErrorViewBox'");
        target.mErrorViewBox = finder.castView(view, R.id.error_view_box, "field 'mErrorViewBox'");
        view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'mLlEmptyView'");
        target.mLlEmptyView = finder.castView(view, R.id.ll_empty_view, "field 'mLlEmptyView'");
        view = finder.findRequiredView(source, R.id.empty_comment_tip_tv, "field 'mEmptyCommentTipTv'");
        target.mEmptyCommentTipTv = finder.castView(view, R.id.empty_comment_tip_tv, "field 'mEmptyCommentTipTv'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so using any of them after onDestroyView finds
        // null.
        target.mEvaluationRv = null;
        target.mEvaluationSrl = null;
        target.mTxtEmptyTips = null;
        target.mLlEmptyCommentView = null;
        target.mNetworkErrImg = null;
        target.mTextEmptyTips = null;
        target.mErrorViewBox = null;
        target.mLlEmptyView = null;
        target.mEmptyCommentTipTv = null;
    }
}
