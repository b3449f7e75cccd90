/*
 * Connects the preview dialog's eight view fields to the views in its content, and releases them
 * again. bind finds each required id in the source, casts it to the field's type and assigns it;
 * unbind sets every field back to null.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class SelectImagePreviewImageDialog$$ViewBinder<T extends SelectImagePreviewImageDialog>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The dialog binds right after setContentView, so all these ids must exist in its layout. A
   * missing id stops construction with an error naming the quoted field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    view = finder.findRequiredView(source, R.id.photo_album_txt, "field 'mPhotoAlbumTxt'");
    target.mPhotoAlbumTxt = finder.castView(view, R.id.photo_album_txt, "field 'mPhotoAlbumTxt'");
    view = finder.findRequiredView(source, R.id.action_bar_box, "field 'mActionBarBox'");
    target.mActionBarBox = finder.castView(view, R.id.action_bar_box, "field 'mActionBarBox'");
    view = finder.findRequiredView(source, R.id.finish_txt, "field 'mFinishTxt'");
    target.mFinishTxt = finder.castView(view, R.id.finish_txt, "field 'mFinishTxt'");
    view = finder.findRequiredView(source, R.id.current_select_count_txt, "field 'mCurrentSelectCountTxt'");
    target.mCurrentSelectCountTxt = finder.castView(view, R.id.current_select_count_txt, "field 'mCurrentSelectCountTxt'");
    view = finder.findRequiredView(source, R.id.bottom_menu_bar, "field 'mBottomMenuBar'");
    target.mBottomMenuBar = finder.castView(view, R.id.bottom_menu_bar, "field 'mBottomMenuBar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    // The pager and the select icon are the views the dialog's paging and toggling logic depend
    // on.
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.select_img, "field 'mSelectImage'");
    target.mSelectImage = finder.castView(view, R.id.select_img, "field 'mSelectImage'");
  }

  @Override
  public void unbind(T target) {
    target.mBackImg = null;
    target.mPhotoAlbumTxt = null;
    target.mActionBarBox = null;
    target.mFinishTxt = null;
    target.mCurrentSelectCountTxt = null;
    target.mBottomMenuBar = null;
    target.mViewPager = null;
    target.mSelectImage = null;
  }
}
