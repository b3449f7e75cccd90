/*
 * Connects the views of a MineActivity to its fields and later releases them. bind looks up each
 * view in source through the finder, which requires the view to be present, then either casts it
 * to the field's declared type or stores it as a plain View. unbind clears the same thirteen
 * fields. bind has to run before any activity code touches these fields, and after unbind they are
 * null.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.view.View;

import butterknife.ButterKnife;

public class MineActivity$$ViewBinder<T extends MineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument names the field, so a failed lookup can report which view was missing;
    // castView gets the same label in case the cast fails.
    view = finder.findRequiredView(source, 2131624154, "field 'mMineAvatarIv'");
    target.mMineAvatarIv = finder.castView(view, 2131624154, "field 'mMineAvatarIv'");
    view = finder.findRequiredView(source, 2131624153, "field 'mAvatarBox'");
    target.mAvatarBox = finder.castView(view, 2131624153, "field 'mAvatarBox'");
    view = finder.findRequiredView(source, 2131624155, "field 'mMineNameTxt'");
    target.mMineNameTxt = finder.castView(view, 2131624155, "field 'mMineNameTxt'");
    // Fields declared as plain View take the found view directly, with no cast step.
    view = finder.findRequiredView(source, 2131624156, "field 'mMineCollectionsLL'");
    target.mMineCollectionsLL = view;
    view = finder.findRequiredView(source, 2131624157, "field 'mFavorArticleNumTxt'");
    target.mFavorArticleNumTxt = finder.castView(view, 2131624157, "field 'mFavorArticleNumTxt'");
    view = finder.findRequiredView(source, 2131624158, "field 'mMineDesignersLL'");
    target.mMineDesignersLL = view;
    view = finder.findRequiredView(source, 2131624159, "field 'mFollowDesignerNumTxt'");
    target.mFollowDesignerNumTxt = finder.castView(view, 2131624159, "field 'mFollowDesignerNumTxt'");
    view = finder.findRequiredView(source, 2131624160, "field 'mMineWishListLL'");
    target.mMineWishListLL = view;
    view = finder.findRequiredView(source, 2131624161, "field 'mMarkProductNumTxt'");
    target.mMarkProductNumTxt = finder.castView(view, 2131624161, "field 'mMarkProductNumTxt'");
    view = finder.findRequiredView(source, 2131624068, "field 'mBackBtn'");
    target.mBackBtn = view;
    view = finder.findRequiredView(source, 2131624163, "field 'mSettingBtn'");
    target.mSettingBtn = view;
    view = finder.findRequiredView(source, 2131624162, "field 'mEditViewLL'");
    target.mEditViewLL = view;
    view = finder.findRequiredView(source, 2131624164, "field 'mMessageFL'");
    target.mMessageFL = view;
  }

  /**
   * Sets every field that bind filled back to null, so the activity drops its references to these
   * views.
   */
  @Override public void unbind(T target) {
    target.mMineAvatarIv = null;
    target.mAvatarBox = null;
    target.mMineNameTxt = null;
    target.mMineCollectionsLL = null;
    target.mFavorArticleNumTxt = null;
    target.mMineDesignersLL = null;
    target.mFollowDesignerNumTxt = null;
    target.mMineWishListLL = null;
    target.mMarkProductNumTxt = null;
    target.mBackBtn = null;
    target.mSettingBtn = null;
    target.mEditViewLL = null;
    target.mMessageFL = null;
  }
}
