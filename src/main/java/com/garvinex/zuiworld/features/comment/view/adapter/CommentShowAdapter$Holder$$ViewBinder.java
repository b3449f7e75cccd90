/*
 * Connects a comment row holder to its layout. bind looks up each of twelve views by resource id
 * in the given source and casts it into the matching holder field. unbind clears those same fields
 * to null. Each lookup is required, so a layout missing any of these ids makes binding fail, and
 * the quoted field name passed with it labels that failure. bind has to run before the holder's
 * fields are read, and after unbind every field is null again.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class CommentShowAdapter$Holder$$ViewBinder<T extends com.garvinex.zuiworld.features.comment.view.adapter.CommentShowAdapter.Holder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair first finds the view, then casts it to the field's declared type. castView reports
     * an error naming the field when the view's class doesn't match, so changing a widget class in
     * the comment row layout means changing the Holder field as well.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.comment_show_item_avatar_sdv, "field 'mCommentShowItemAvatarSdv'");
        target.mCommentShowItemAvatarSdv = finder.castView(view, R.id.comment_show_item_avatar_sdv, "field 'mCommentShowItemAvatarSdv'");
        view = finder.findRequiredView(source, R.id.comment_show_item_author_zbtv, "field 'mCommentShowItemAuthorZbtv'");
        target.mCommentShowItemAuthorZbtv = finder.castView(view, R.id.comment_show_item_author_zbtv, "field 'mCommentShowItemAuthorZbtv'");
        view = finder.findRequiredView(source, R.id.comment_show_item_time_zbtv, "field 'mCommentShowItemTimeZbtv'");
        target.mCommentShowItemTimeZbtv = finder.castView(view, R.id.comment_show_item_time_zbtv, "field 'mCommentShowItemTimeZbtv'");
        view = finder.findRequiredView(source, R.id.comment_show_item_ll, "field 'mCommentShowItemLl'");
        target.mCommentShowItemLl = finder.castView(view, R.id.comment_show_item_ll, "field 'mCommentShowItemLl'");
        view = finder.findRequiredView(source, R.id.comment_show_style_item_zbtv, "field 'mCommentShowStyleItemZbtv'");
        target.mCommentShowStyleItemZbtv = finder.castView(view, R.id.comment_show_style_item_zbtv, "field 'mCommentShowStyleItemZbtv'");
        view = finder.findRequiredView(source, R.id.comment_show_item_content_tv, "field 'mCommentShowItemContentTv'");
        target.mCommentShowItemContentTv = finder.castView(view, R.id.comment_show_item_content_tv, "field 'mCommentShowItemContentTv'");
        view = finder.findRequiredView(source, R.id.comment_show_item_rv, "field 'mCommentShowItemRv'");
        target.mCommentShowItemRv = finder.castView(view, R.id.comment_show_item_rv, "field 'mCommentShowItemRv'");
        view = finder.findRequiredView(source, R.id.comment_show_style_rv, "field 'mCommentShowStyleRv'");
        target.mCommentShowStyleRv = finder.castView(view, R.id.comment_show_style_rv, "field 'mCommentShowStyleRv'");
        view = finder.findRequiredView(source, R.id.comment_show_item_more_iv, "field 'mCommentShowItemMoreIv'");
        target.mCommentShowItemMoreIv = finder.castView(view, R.id.comment_show_item_more_iv, "field 'mCommentShowItemMoreIv'");
        view = finder.findRequiredView(source, R.id.comment_show_item_rl, "field 'mCommentShowItemRl'");
        target.mCommentShowItemRl = finder.castView(view, R.id.comment_show_item_rl, "field 'mCommentShowItemRl'");
        view = finder.findRequiredView(source, R.id.comment_show_total_reply_tv, "field 'mCommentShowTotalReplyTv'");
        target.mCommentShowTotalReplyTv = finder.castView(view, R.id.comment_show_total_reply_tv, "field 'mCommentShowTotalReplyTv'");
        view = finder.findRequiredView(source, R.id.comment_show_item_official_iv, "field 'mCommentShowItemOfficialIv'");
        target.mCommentShowItemOfficialIv = finder.castView(view, R.id.comment_show_item_official_iv, "field 'mCommentShowItemOfficialIv'");
    }

    /**
     * Drops the holder's references in the same order bind set them. The views themselves are left
     * untouched; only the holder stops pointing at them.
     */
    @Override public void unbind(T target) {
        target.mCommentShowItemAvatarSdv = null;
        target.mCommentShowItemAuthorZbtv = null;
        target.mCommentShowItemTimeZbtv = null;
        target.mCommentShowItemLl = null;
        target.mCommentShowStyleItemZbtv = null;
        target.mCommentShowItemContentTv = null;
        target.mCommentShowItemRv = null;
        target.mCommentShowStyleRv = null;
        target.mCommentShowItemMoreIv = null;
        target.mCommentShowItemRl = null;
        target.mCommentShowTotalReplyTv = null;
        target.mCommentShowItemOfficialIv = null;
    }
}
