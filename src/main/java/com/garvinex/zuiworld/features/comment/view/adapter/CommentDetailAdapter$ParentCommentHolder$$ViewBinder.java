/*
 * Attaches each view of the parent comment row to its ParentCommentHolder field through the
 * ButterKnife Finder. bind looks up seven required ids under the given source, including the SKU
 * description text and the image grid RecyclerView, casts each view and stores it. unbind clears
 * those seven fields. It never touches the holder's dividerAdded flag, which is not a bound view.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;

public class CommentDetailAdapter$ParentCommentHolder$$ViewBinder<T extends CommentDetailAdapter.ParentCommentHolder> implements ButterKnife.ViewBinder<T> {
  public CommentDetailAdapter$ParentCommentHolder$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so the parent layout must contain all seven ids; a missing
    // one makes findRequiredView fail, and the quoted field name appears in the error.
    view = finder.findRequiredView(source, R.id.img_avatar, "field \'mAvatarImg\'");
    target.mAvatarImg = finder.<SimpleDraweeView>castView(view, R.id.img_avatar, "field \'mAvatarImg\'");
    view = finder.findRequiredView(source, R.id.tv_author, "field \'mTvAuthor\'");
    target.mTvAuthor = finder.<ZUIBoldTextView>castView(view, R.id.tv_author, "field \'mTvAuthor\'");
    view = finder.findRequiredView(source, R.id.tv_time, "field \'mTvTime\'");
    target.mTvTime = finder.<ZUINormalTextView>castView(view, R.id.tv_time, "field \'mTvTime\'");
    view = finder.findRequiredView(source, R.id.tv_content, "field \'mTvContent\'");
    target.mTvContent = finder.<ZUINormalTextView>castView(view, R.id.tv_content, "field \'mTvContent\'");
    view = finder.findRequiredView(source, R.id.more_img, "field \'mMoreImg\'");
    target.mMoreImg = finder.<ImageView>castView(view, R.id.more_img, "field \'mMoreImg\'");
    view = finder.findRequiredView(source, R.id.sku_desc_txt, "field \'mSKuDescTxt\'");
    target.mSKuDescTxt = finder.<TextView>castView(view, R.id.sku_desc_txt, "field \'mSKuDescTxt\'");
    // The grid is cast to the support RecyclerView class, so the layout must declare that widget
    // under comment_grid_view, not another list view.
    view = finder.findRequiredView(source, R.id.comment_grid_view, "field \'mCommentGridVIew\'");
    target.mCommentGridVIew = finder.<RecyclerView>castView(view, R.id.comment_grid_view, "field \'mCommentGridVIew\'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same seven view fields bind sets, in the same order. dividerAdded is a plain
    // boolean that is left as it is, so unbinding and rebinding the same holder instance does not
    // add the grid spacing again.
    target.mAvatarImg = null;
    target.mTvAuthor = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mMoreImg = null;
    target.mSKuDescTxt = null;
    target.mCommentGridVIew = null;
  }
}
