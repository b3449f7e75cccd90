/*
 * Wires the view fields of a CommentFragment to views found by resource id in the given source,
 * and later clears them again. bind looks up each required id, casts the view to the field's
 * declared type and assigns it. unbind sets the same thirteen fields back to null so the fragment
 * holds no references to a view hierarchy that has been torn down.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

/**
 * T is bounded by CommentFragment so the binder can write that class's package-visible fields
 * directly, and the same binder also serves any subclass.
 */
public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView makes a layout that lacks one of these ids fail here, with the quoted
        // field name in the message, instead of leaving a null field. castView then converts to
        // the field type, which is inferred from the assignment target.
        target.mCommentShowRv = finder.castView((View) finder.findRequiredView(source, R.id.comment_show_rv, "field 'mCommentShowRv'"), R.id.comment_show_rv, "field 'mCommentShowRv'");
        target.mCommentShowSrl = finder.castView((View) finder.findRequiredView(source, R.id.comment_show_srl, "field 'mCommentShowSrl'"), R.id.comment_show_srl, "field 'mCommentShowSrl'");
        target.mTxtEmptyTips = finder.castView((View) finder.findRequiredView(source, R.id.txt_empty_tips, "field 'mTxtEmptyTips'"), R.id.txt_empty_tips, "field 'mTxtEmptyTips'");
        target.mLlEmptyCommentView = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_comment_view, "field 'mLlEmptyCommentView'"), R.id.ll_empty_comment_view, "field 'mLlEmptyCommentView'");
        target.mNetworkErrImg = finder.castView((View) finder.findRequiredView(source, R.id.network_err_img, "field 'mNetworkErrImg'"), R.id.network_err_img, "field 'mNetworkErrImg'");
        target.mTextEmptyTips = finder.castView((View) finder.findRequiredView(source, R.id.text_empty_tips, "field 'mTextEmptyTips'"), R.id.text_empty_tips, "field 'mTextEmptyTips'");
        target.mErrorViewBox = finder.castView((View) finder.findRequiredView(source, R.id.error_view_box, "field 'mErrorViewBox'"), R.id.error_view_box, "field 'mErrorViewBox'");
        target.mLlEmptyView = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'mLlEmptyView'"), R.id.ll_empty_view, "field 'mLlEmptyView'");
        target.mImgUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.img_user_avatar, "field 'mImgUserAvatar'"), R.id.img_user_avatar, "field 'mImgUserAvatar'");
        target.mImgUserAvatarBox = finder.castView((View) finder.findRequiredView(source, R.id.img_user_avatar_box, "field 'mImgUserAvatarBox'"), R.id.img_user_avatar_box, "field 'mImgUserAvatarBox'");
        target.mTvSend = finder.castView((View) finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend'"), R.id.tv_send, "field 'mTvSend'");
        target.mTxtEdit = finder.castView((View) finder.findRequiredView(source, R.id.txt_edit, "field 'mTxtEdit'"), R.id.txt_edit, "field 'mTxtEdit'");
        target.mBottomSendBar = finder.castView((View) finder.findRequiredView(source, R.id.bottom_send_bar, "field 'mBottomSendBar'"), R.id.bottom_send_bar, "field 'mBottomSendBar'");
    }

    @Override
    public void unbind(T target) {
        // Must clear every field that bind sets; a field assigned in bind but left out here would
        // keep its view reachable after the fragment's view is destroyed.
        target.mCommentShowRv = null;
        target.mCommentShowSrl = null;
        target.mTxtEmptyTips = null;
        target.mLlEmptyCommentView = null;
        target.mNetworkErrImg = null;
        target.mTextEmptyTips = null;
        target.mErrorViewBox = null;
        target.mLlEmptyView = null;
        target.mImgUserAvatar = null;
        target.mImgUserAvatarBox = null;
        target.mTvSend = null;
        target.mTxtEdit = null;
        target.mBottomSendBar = null;
    }
}
