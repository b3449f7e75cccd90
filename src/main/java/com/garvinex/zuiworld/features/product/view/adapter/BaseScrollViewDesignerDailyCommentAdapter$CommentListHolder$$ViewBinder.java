/*
 * Fills a CommentListHolder's three view fields from its source layout in bind and nulls them in
 * unbind, so the holder stops referencing those views once released.
 */
package com.garvinex.zuiworld.features.product.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

// Generated code from Butter Knife. Do not modify!
public class BaseScrollViewDesignerDailyCommentAdapter$CommentListHolder$$ViewBinder<T extends BaseScrollViewDesignerDailyCommentAdapter.CommentListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text only names the
    // field in that error, and castView converts the found view to the field's declared type.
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
