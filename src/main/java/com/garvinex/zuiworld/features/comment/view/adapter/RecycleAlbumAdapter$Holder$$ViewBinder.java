/*
 * Binds the three views of RecycleAlbumAdapter.Holder: the cover from img and the two text views
 * from txt_album_name and txt_photo_num. Each is found as a required view and cast into its field,
 * and a missing view fails with its field description. unbind nulls all three fields so the holder
 * stops referencing them.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class RecycleAlbumAdapter$Holder$$ViewBinder<T extends RecycleAlbumAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.txt_album_name, "field 'albumNameTxt'");
    target.albumNameTxt = finder.castView(view, R.id.txt_album_name, "field 'albumNameTxt'");
    view = finder.findRequiredView(source, R.id.txt_photo_num, "field 'photoNumTxt'");
    target.photoNumTxt = finder.castView(view, R.id.txt_photo_num, "field 'photoNumTxt'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.albumNameTxt = null;
    target.photoNumTxt = null;
  }
}
