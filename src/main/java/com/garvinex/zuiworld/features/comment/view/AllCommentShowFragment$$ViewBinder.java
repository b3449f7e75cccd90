/*
 * Copies the fourteen views the fragment's layout needs into its package-visible fields, and
 * clears them again. bind looks each view up by resource id in the given source through
 * ButterKnife's Finder, then casts it to the type the field declares. unbind sets the same fields
 * back to null. The fragment calls ButterKnife.unbind in onDestroyView, which ends up here, so the
 * fields no longer point at views once the view hierarchy is gone.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class AllCommentShowFragment$$ViewBinder<T extends AllCommentShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mCommentShowRv = finder.castView((View) finder.findRequiredView(source, R.id.comment_show_rv, "field 'mCommentShowRv'"), R.id.comment_show_rv, "field 'mCommentShowRv'");
    target.mCommentShowSrl = finder.castView((View) finder.findRequiredView(source, R.id.comment_show_srl, "field 'mCommentShowSrl'"), R.id.comment_show_srl, "field 'mCommentShowSrl'");
    target.txtEmptyTips = finder.castView((View) finder.findRequiredView(source, R.id.txt_empty_tips, "field 'txtEmptyTips'"), R.id.txt_empty_tips, "field 'txtEmptyTips'");
    target.mEmptyCommentView = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_comment_view, "field 'mEmptyCommentView'"), R.id.ll_empty_comment_view, "field 'mEmptyCommentView'");
    target.networkErrImg = finder.castView((View) finder.findRequiredView(source, R.id.network_err_img, "field 'networkErrImg'"), R.id.network_err_img, "field 'networkErrImg'");
    target.textEmptyTips = finder.castView((View) finder.findRequiredView(source, R.id.text_empty_tips, "field 'textEmptyTips'"), R.id.text_empty_tips, "field 'textEmptyTips'");
    target.errorViewBox = finder.castView((View) finder.findRequiredView(source, R.id.error_view_box, "field 'errorViewBox'"), R.id.error_view_box, "field 'errorViewBox'");
    target.llEmptyView = finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'llEmptyView'"), R.id.ll_empty_view, "field 'llEmptyView'");
    target.mEmptyCommentTipTv = finder.castView((View) finder.findRequiredView(source, R.id.empty_comment_tip_tv, "field 'mEmptyCommentTipTv'"), R.id.empty_comment_tip_tv, "field 'mEmptyCommentTipTv'");
    target.mImgUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.img_user_avatar, "field 'mImgUserAvatar'"), R.id.img_user_avatar, "field 'mImgUserAvatar'");
    target.mImgUserAvatarBox = finder.castView((View) finder.findRequiredView(source, R.id.img_user_avatar_box, "field 'mImgUserAvatarBox'"), R.id.img_user_avatar_box, "field 'mImgUserAvatarBox'");
    target.mTvSend = finder.castView((View) finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend'"), R.id.tv_send, "field 'mTvSend'");
    target.mTxtEdit = finder.castView((View) finder.findRequiredView(source, R.id.txt_edit, "field 'mTxtEdit'"), R.id.txt_edit, "field 'mTxtEdit'");
    target.mBottomSendBar = finder.castView((View) finder.findRequiredView(source, R.id.bottom_send_bar, "field 'mBottomSendBar'"), R.id.bottom_send_bar, "field 'mBottomSendBar'");
  }

  @Override
  public void unbind(T target) {
    target.mCommentShowRv = null;
    target.mCommentShowSrl = null;
    target.txtEmptyTips = null;
    target.mEmptyCommentView = null;
    target.networkErrImg = null;
    target.textEmptyTips = null;
    target.errorViewBox = null;
    target.llEmptyView = null;
    target.mEmptyCommentTipTv = null;
    target.mImgUserAvatar = null;
    target.mImgUserAvatarBox = null;
    target.mTvSend = null;
    target.mTxtEdit = null;
    target.mBottomSendBar = null;
  }
}
