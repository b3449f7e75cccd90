/*
 * Binds the eight view fields of a CommentActivity to views found by id in the given source, and
 * later releases them. Each lookup goes through the finder, and the field name in quotes is the
 * text used when a view is missing or has the wrong type.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;

// Generated code from Butter Knife. Do not modify!
public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled by a required lookup, which fails instead of returning null. The six
   * fields with a concrete view type also pass through castView. The two plain View fields are
   * assigned directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'mErrorViewLL'");
    target.mErrorViewLL = view;
    view = finder.findRequiredView(source, R.id.ll_empty_comment_view, "field 'mEmptyCommentView'");
    target.mEmptyCommentView = view;
    view = finder.findRequiredView(source, R.id.img_user_avatar, "field 'mUserAvatarImg'");
    target.mUserAvatarImg = finder.castView(view, R.id.img_user_avatar, "field 'mUserAvatarImg'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'mSendTxt'");
    target.mSendTxt = finder.castView(view, R.id.tv_send, "field 'mSendTxt'");
    view = finder.findRequiredView(source, R.id.txt_edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.txt_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.bottom_send_bar, "field 'mBottomSendBar'");
    target.mBottomSendBar = finder.castView(view, R.id.bottom_send_bar, "field 'mBottomSendBar'");
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mCommentRecycleView'");
    target.mCommentRecycleView = finder.castView(view, R.id.rv_comment, "field 'mCommentRecycleView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Nulls all eight fields so the activity stops holding its views after unbinding. A field read
   * after this point is null.
   */
  @Override public void unbind(T target) {
    target.mErrorViewLL = null;
    target.mEmptyCommentView = null;
    target.mUserAvatarImg = null;
    target.mSendTxt = null;
    target.mEditText = null;
    target.mBottomSendBar = null;
    target.mCommentRecycleView = null;
    target.mSwipeRefreshLayout = null;
  }
}
