/*
 * Fills the five view fields of a comment row holder by id and clears them again. findRequiredView
 * fails with the given field description when the id is absent from source, and castView converts
 * the found view to the field's declared type, so the row layout must contain all five ids.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class CommentAdapter$Holder$$ViewBinder<T extends CommentAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.authorAvatr = finder.castView((View) finder.findRequiredView(source, R.id.img_designer_avatar, "field 'authorAvatr'"), R.id.img_designer_avatar, "field 'authorAvatr'");
    target.authorTxt = finder.castView((View) finder.findRequiredView(source, R.id.tv_author, "field 'authorTxt'"), R.id.tv_author, "field 'authorTxt'");
    target.timeTxt = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'timeTxt'"), R.id.tv_time, "field 'timeTxt'");
    target.parentCommentContentTxt = finder.castView((View) finder.findRequiredView(source, R.id.parent_comment_content, "field 'parentCommentContentTxt'"), R.id.parent_comment_content, "field 'parentCommentContentTxt'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.authorAvatr = null;
    target.authorTxt = null;
    target.timeTxt = null;
    target.parentCommentContentTxt = null;
    target.tvContent = null;
  }
}
