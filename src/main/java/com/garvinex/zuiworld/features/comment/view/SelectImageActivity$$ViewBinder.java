/*
 * Connects SelectImageActivity's nine view fields to the views in its layout and clears them
 * again. bind looks up each id from the source, casts it to the field's declared type and stores
 * it on the target; unbind sets the same fields back to null. The fields are package-private on
 * the activity, so this class must stay in the same package.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class SelectImageActivity$$ViewBinder<T extends com.garvinex.zuiworld.features.comment.view.SelectImageActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so every id listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.photo_album_txt, "field 'mPhotoAlbumTxt'");
    // castView casts to the type the target field expects; a view of a different type fails here
    // with the same field description.
    target.mPhotoAlbumTxt = finder.castView(view, R.id.photo_album_txt, "field 'mPhotoAlbumTxt'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    view = finder.findRequiredView(source, R.id.finish_txt, "field 'mFinishTxt'");
    target.mFinishTxt = finder.castView(view, R.id.finish_txt, "field 'mFinishTxt'");
    view = finder.findRequiredView(source, R.id.preview_txt, "field 'mPreviewTxt'");
    target.mPreviewTxt = finder.castView(view, R.id.preview_txt, "field 'mPreviewTxt'");
    view = finder.findRequiredView(source, R.id.max_select_count_txt, "field 'mMaxSelectCountTxt'");
    target.mMaxSelectCountTxt = finder.castView(view, R.id.max_select_count_txt, "field 'mMaxSelectCountTxt'");
    view = finder.findRequiredView(source, R.id.current_select_count_txt, "field 'mCurrentSelectCountTxt'");
    target.mCurrentSelectCountTxt = finder.castView(view, R.id.current_select_count_txt, "field 'mCurrentSelectCountTxt'");
    view = finder.findRequiredView(source, R.id.photo_recycle_view, "field 'mPhotoRecyclerView'");
    target.mPhotoRecyclerView = finder.castView(view, R.id.photo_recycle_view, "field 'mPhotoRecyclerView'");
    view = finder.findRequiredView(source, R.id.album_recycle_view, "field 'mAlbumRecyclerView'");
    target.mAlbumRecyclerView = finder.castView(view, R.id.album_recycle_view, "field 'mAlbumRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_group, "field 'mViewGroup'");
    target.mViewGroup = finder.castView(view, R.id.view_group, "field 'mViewGroup'");
  }

  @Override
  public void unbind(T target) {
    target.mPhotoAlbumTxt = null;
    target.mBackImg = null;
    target.mFinishTxt = null;
    target.mPreviewTxt = null;
    target.mMaxSelectCountTxt = null;
    target.mCurrentSelectCountTxt = null;
    target.mPhotoRecyclerView = null;
    target.mAlbumRecyclerView = null;
    target.mViewGroup = null;
  }
}
