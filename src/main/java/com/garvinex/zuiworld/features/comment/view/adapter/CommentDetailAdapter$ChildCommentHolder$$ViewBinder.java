/*
 * Attaches each view of a child comment row to its ChildCommentHolder field through the
 * ButterKnife Finder. bind looks up each of the six required ids under the given source, casts the
 * view to the field's declared type and stores it. unbind clears the same six fields so the holder
 * no longer refers to them. bind must run before any of these fields is read.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;

public class CommentDetailAdapter$ChildCommentHolder$$ViewBinder<T extends CommentDetailAdapter.ChildCommentHolder> implements ButterKnife.ViewBinder<T> {
  public CommentDetailAdapter$ChildCommentHolder$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, so a layout missing
    // any of these six ids cannot be bound; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.img_avatar, "field \'mAvatarImg\'");
    target.mAvatarImg = finder.<SimpleDraweeView>castView(view, R.id.img_avatar, "field \'mAvatarImg\'");
    view = finder.findRequiredView(source, R.id.tv_author, "field \'mTvAuthor\'");
    target.mTvAuthor = finder.<ZUIBoldTextView>castView(view, R.id.tv_author, "field \'mTvAuthor\'");
    // Despite its prefix, tv_Official is cast to ImageView, so the layout must place a view of
    // type ImageView or a subclass under that id.
    view = finder.findRequiredView(source, R.id.tv_Official, "field \'mTvOfficial\'");
    target.mTvOfficial = finder.<ImageView>castView(view, R.id.tv_Official, "field \'mTvOfficial\'");
    view = finder.findRequiredView(source, R.id.tv_time, "field \'mTvTime\'");
    target.mTvTime = finder.<ZUINormalTextView>castView(view, R.id.tv_time, "field \'mTvTime\'");
    view = finder.findRequiredView(source, R.id.tv_content, "field \'mTvContent\'");
    target.mTvContent = finder.<ZUINormalTextView>castView(view, R.id.tv_content, "field \'mTvContent\'");
    view = finder.findRequiredView(source, R.id.more_img, "field \'mMoreImg\'");
    target.mMoreImg = finder.<ImageView>castView(view, R.id.more_img, "field \'mMoreImg\'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind fills; a field added to bind needs a matching line here, or
    // the holder keeps a reference to that view.
    target.mAvatarImg = null;
    target.mTvAuthor = null;
    target.mTvOfficial = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mMoreImg = null;
  }
}
