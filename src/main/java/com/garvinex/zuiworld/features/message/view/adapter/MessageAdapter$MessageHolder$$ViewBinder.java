/*
 * Fills the five view fields of a MessageAdapter.MessageHolder from a view tree and clears them
 * again. bind finds each id with the ButterKnife Finder's findRequiredView, then castView converts
 * the view to the field's declared type. The quoted field names only label the Finder's error when
 * an id is absent.
 */
package com.garvinex.zuiworld.features.message.view.adapter;

import android.view.View;

import com.garvinex.zuiworld.R;

public class MessageAdapter$MessageHolder$$ViewBinder<T extends MessageAdapter.MessageHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.avatar_img, "field 'mAvatarImg'");
        target.mAvatarImg = finder.castView(view, R.id.avatar_img, "field 'mAvatarImg'");
        view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
        target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
        view = finder.findRequiredView(source, R.id.tv_author_tips, "field 'mTvAuthorTips'");
        target.mTvAuthorTips = finder.castView(view, R.id.tv_author_tips, "field 'mTvAuthorTips'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    }

    /**
     * Nulls every bound field, so the holder no longer keeps references to the views it was bound
     * to.
     */
    @Override public void unbind(T target) {
        target.mAvatarImg = null;
        target.mTvAuthor = null;
        target.mTvAuthorTips = null;
        target.mTvTime = null;
        target.mTvContent = null;
    }
}
