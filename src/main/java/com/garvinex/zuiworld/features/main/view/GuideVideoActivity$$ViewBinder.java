/*
 * Binds GuideVideoActivity's mSurfaceView field to the view with id surface_view, found from the
 * given source; findRequiredView fails if that view is absent. unbind clears the field again.
 */
package com.garvinex.zuiworld.features.main.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class GuideVideoActivity$$ViewBinder<T extends GuideVideoActivity> implements ButterKnife.ViewBinder<T> {

  public GuideVideoActivity$$ViewBinder() {

  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surface_view, "field 'mSurfaceView'");
    target.mSurfaceView = finder.castView(view, R.id.surface_view, "field 'mSurfaceView'");
  }

  @Override
  public void unbind(T target) {
    target.mSurfaceView = null;
  }
}
