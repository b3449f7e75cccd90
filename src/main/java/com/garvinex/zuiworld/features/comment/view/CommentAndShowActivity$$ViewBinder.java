/*
 * Binds the four views of CommentAndShowActivity's layout into its annotated fields and clears
 * them again. bind looks each id up in the source, casts the view to the field's type and assigns
 * it. unbind nulls the same four fields so the activity keeps no view references.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class CommentAndShowActivity$$ViewBinder<T extends CommentAndShowActivity> implements ButterKnife.ViewBinder<T> {
  public CommentAndShowActivity$$ViewBinder() {
    // Boolean.FALSE unboxes to false, so this print never runs; the block only refers to
    // Hack.class.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field in the error that findRequiredView raises when the id is absent
    // from the source.
    view = finder.findRequiredView(source, R.id.comment_show_tab, "field 'mCommentShowTab'");
    target.mCommentShowTab = finder.castView(view, R.id.comment_show_tab, "field 'mCommentShowTab'");
    view = finder.findRequiredView(source, R.id.comment_show_view_pager, "field 'mCommentShowViewPager'");
    target.mCommentShowViewPager = finder.castView(view, R.id.comment_show_view_pager, "field 'mCommentShowViewPager'");
    view = finder.findRequiredView(source, R.id.comment_show_back_iv, "field 'mCommentShowBackIv'");
    target.mCommentShowBackIv = finder.castView(view, R.id.comment_show_back_iv, "field 'mCommentShowBackIv'");
    view = finder.findRequiredView(source, R.id.comment_show_title, "field 'mCommentShowTitle'");
    target.mCommentShowTitle = finder.castView(view, R.id.comment_show_title, "field 'mCommentShowTitle'");
  }

  @Override public void unbind(T target) {
    target.mCommentShowTab = null;
    target.mCommentShowViewPager = null;
    target.mCommentShowBackIv = null;
    target.mCommentShowTitle = null;
    }
}
