/*
 * Attaches the five views of a reply row to CommentReplyAdapter.Holder through the ButterKnife
 * Finder. bind finds each required id under the source, casts it to the field's type and stores
 * it. unbind nulls the same five fields. Holder calls bind in its constructor, so the fields are
 * set before any onBindViewHolder reads them.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;

public class CommentReplyAdapter$Holder$$ViewBinder<T extends CommentReplyAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  public CommentReplyAdapter$Holder$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so comment_reply_item must contain all five ids. A missing id makes
    // findRequiredView fail, and the quoted field name shows which one.
    view = finder.findRequiredView(source, R.id.comment_reply_item_avatar_sdv, "field \'mCommentReplyItemAvatarSdv\'");
    target.mCommentReplyItemAvatarSdv = finder.<SimpleDraweeView>castView(view, R.id.comment_reply_item_avatar_sdv, "field \'mCommentReplyItemAvatarSdv\'");
    view = finder.findRequiredView(source, R.id.comment_reply_item_author_zbtv, "field \'mCommentReplyItemAuthorZbtv\'");
    target.mCommentReplyItemAuthorZbtv = finder.<ZUIBoldTextView>castView(view, R.id.comment_reply_item_author_zbtv, "field \'mCommentReplyItemAuthorZbtv\'");
    view = finder.findRequiredView(source, R.id.comment_reply_item_content_tv, "field \'mCommentReplyItemContentTv\'");
    target.mCommentReplyItemContentTv = finder.<TextView>castView(view, R.id.comment_reply_item_content_tv, "field \'mCommentReplyItemContentTv\'");
    view = finder.findRequiredView(source, R.id.comment_reply_item_official_iv, "field \'mCommentReplyItemOfficialIv\'");
    target.mCommentReplyItemOfficialIv = finder.<ImageView>castView(view, R.id.comment_reply_item_official_iv, "field \'mCommentReplyItemOfficialIv\'");
    // The row container is cast to RelativeLayout, so the layout's view under
    // comment_reply_item_rl must be a RelativeLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.comment_reply_item_rl, "field \'mCommentReplyItemRl\'");
    target.mCommentReplyItemRl = finder.<RelativeLayout>castView(view, R.id.comment_reply_item_rl, "field \'mCommentReplyItemRl\'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the five fields set in bind. A view added to bind also needs clearing here,
    // or the holder keeps a reference to it.
    target.mCommentReplyItemAvatarSdv = null;
    target.mCommentReplyItemAuthorZbtv = null;
    target.mCommentReplyItemContentTv = null;
    target.mCommentReplyItemOfficialIv = null;
    target.mCommentReplyItemRl = null;
  }
}
