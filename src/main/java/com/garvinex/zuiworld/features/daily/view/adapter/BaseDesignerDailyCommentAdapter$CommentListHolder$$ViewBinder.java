/*
 * Connects a CommentListHolder to its layout: bind finds the "see all" text, the comment
 * RecyclerView and the title by id in source. It stores each one on the holder, cast to its
 * field's type, and unbind sets the same three fields back to null.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class BaseDesignerDailyCommentAdapter$CommentListHolder$$ViewBinder<T extends BaseDesignerDailyCommentAdapter.CommentListHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted field name is what
   * that failure message reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.see_all_comment_txt, "field 'seeAllCommentTxt'");
    target.seeAllCommentTxt = finder.castView(view, R.id.see_all_comment_txt, "field 'seeAllCommentTxt'");
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.comment_list, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.seeAllCommentTxt = null;
    target.commentList = null;
    target.title = null;
  }
}
