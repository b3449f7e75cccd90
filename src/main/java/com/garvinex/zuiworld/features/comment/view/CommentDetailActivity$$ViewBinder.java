/*
 * Connects CommentDetailActivity's eight view fields to views in its layout by id, and later
 * clears them again. ButterKnife calls bind with a finder and a source to look up each view, and
 * calls unbind to drop the references. The activity's @Bind fields must keep the names and types
 * used here.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required: findRequiredView fails when the id is missing from the source.
        // castView converts the view to the field's declared type, and the quoted field name is
        // used in the error text.
        target.mRvComment = finder.castView((View) finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'"), R.id.rv_comment, "field 'mRvComment'");
        target.mSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mImgUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.img_user_avatar, "field 'mImgUserAvatar'"), R.id.img_user_avatar, "field 'mImgUserAvatar'");
        target.mImgUserAvatarBox = finder.castView((View) finder.findRequiredView(source, R.id.img_user_avatar_box, "field 'mImgUserAvatarBox'"), R.id.img_user_avatar_box, "field 'mImgUserAvatarBox'");
        target.mTvSend = finder.castView((View) finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend'"), R.id.tv_send, "field 'mTvSend'");
        target.mTxtEdit = finder.castView((View) finder.findRequiredView(source, R.id.txt_edit, "field 'mTxtEdit'"), R.id.txt_edit, "field 'mTxtEdit'");
        target.mBottomSendBar = finder.castView((View) finder.findRequiredView(source, R.id.bottom_send_bar, "field 'mBottomSendBar'"), R.id.bottom_send_bar, "field 'mBottomSendBar'");
        target.mCoordinatorLayout = finder.castView((View) finder.findRequiredView(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'"), R.id.coordinator_layout, "field 'mCoordinatorLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all eight fields drops the activity's references to its views, so any use of
        // them after unbind meets null.
        target.mRvComment = null;
        target.mSwipeRefreshLayout = null;
        target.mImgUserAvatar = null;
        target.mImgUserAvatarBox = null;
        target.mTvSend = null;
        target.mTxtEdit = null;
        target.mBottomSendBar = null;
        target.mCoordinatorLayout = null;
    }
}
