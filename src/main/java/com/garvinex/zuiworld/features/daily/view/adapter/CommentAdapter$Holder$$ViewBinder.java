/*
 * Connects the five view fields of a comment row holder to the views inside its row layout, and
 * clears them again. bind looks up each view by its integer id in the source and casts it to the
 * field's type, and unbind sets the same five fields back to null.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class CommentAdapter$Holder$$ViewBinder<T extends CommentAdapter$Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a row
    // layout lacking any of these views cannot be bound.
    view = finder.findRequiredView(source, 2131624087, "field 'authorAvatr'");
    target.authorAvatr = finder.castView(view, 2131624087, "field 'authorAvatr'");
    view = finder.findRequiredView(source, 2131624088, "field 'authorTxt'");
    target.authorTxt = finder.castView(view, 2131624088, "field 'authorTxt'");
    view = finder.findRequiredView(source, 2131624089, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, 2131624089, "field 'timeTxt'");
    view = finder.findRequiredView(source, 2131624090, "field 'parentCommentContentTxt'");
    target.parentCommentContentTxt = finder.castView(view, 2131624090, "field 'parentCommentContentTxt'");
    view = finder.findRequiredView(source, 2131624091, "field 'tvContent'");
    target.tvContent = finder.castView(view, 2131624091, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.authorAvatr = null;
    target.authorTxt = null;
    target.timeTxt = null;
    target.parentCommentContentTxt = null;
    target.tvContent = null;
  }
}
