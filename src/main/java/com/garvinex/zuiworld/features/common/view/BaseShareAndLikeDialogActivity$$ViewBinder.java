/*
 * Binds the twelve view fields of BaseShareAndLikeDialogActivity by id and clears them again. bind
 * calls findRequiredView for each id, passing a field description that ButterKnife uses in its
 * error when a required view is absent. The three TextView fields go through castView, and the
 * plain View fields are assigned directly. unbind sets every one of the same twelve fields to null
 * so the activity no longer holds its views.
 */
package com.garvinex.zuiworld.features.common.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class BaseShareAndLikeDialogActivity$$ViewBinder<T extends com.garvinex.zuiworld.features.common.view.BaseShareAndLikeDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids must match the layout exactly, including the spelling of weixin_frined_box and
    // qq_frined_box.
    view = finder.findRequiredView(source, R.id.weixin_frined_box, "field 'mWeixinFriendBox'");
    target.mWeixinFriendBox = view;
    view = finder.findRequiredView(source, R.id.weixin_timeline_box, "field 'mWeixinTimeLineBox'");
    target.mWeixinTimeLineBox = view;
    view = finder.findRequiredView(source, R.id.weibo_box, "field 'mWeiboBox'");
    target.mWeiboBox = view;
    view = finder.findRequiredView(source, R.id.qq_frined_box, "field 'mQQFriendBox'");
    target.mQQFriendBox = view;
    view = finder.findRequiredView(source, R.id.qq_zone_box, "field 'mQQZonedBox'");
    target.mQQZonedBox = view;
    view = finder.findRequiredView(source, R.id.more_share_box, "field 'mMoreShareBox'");
    target.mMoreShareBox = view;
    view = finder.findRequiredView(source, R.id.copy_link, "field 'mCopyLinkBox'");
    target.mCopyLinkBox = view;
    view = finder.findRequiredView(source, R.id.mark_box, "field 'mMarkBox'");
    target.mMarkBox = view;
    view = finder.findRequiredView(source, R.id.mark_img, "field 'mMarkImg'");
    target.mMarkImg = view;
    view = finder.findRequiredView(source, R.id.mark_txt, "field 'mMarkTxt'");
    // castView checks that the found view can be used as the field's TextView type and reports the
    // description otherwise.
    target.mMarkTxt = finder.castView(view, R.id.mark_txt, "field 'mMarkTxt'");
    view = finder.findRequiredView(source, R.id.share_subtitle_tv, "field 'mShareSubtitleTv'");
    target.mShareSubtitleTv = finder.castView(view, R.id.share_subtitle_tv, "field 'mShareSubtitleTv'");
    view = finder.findRequiredView(source, R.id.title_txt, "field 'mTitleTxtTv'");
    target.mTitleTxtTv = finder.castView(view, R.id.title_txt, "field 'mTitleTxtTv'");
  }

  @Override public void unbind(T target) {
    // Mirrors bind field for field; a field added to bind also needs clearing here.
    target.mWeixinFriendBox = null;
    target.mWeixinTimeLineBox = null;
    target.mWeiboBox = null;
    target.mQQFriendBox = null;
    target.mQQZonedBox = null;
    target.mMoreShareBox = null;
    target.mCopyLinkBox = null;
    target.mMarkBox = null;
    target.mMarkImg = null;
    target.mMarkTxt = null;
    target.mShareSubtitleTv = null;
    target.mTitleTxtTv = null;
  }
}
