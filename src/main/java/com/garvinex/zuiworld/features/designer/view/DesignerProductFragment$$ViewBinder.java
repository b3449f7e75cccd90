/*
 * Binds DesignerProductFragment's only view, the recycler view, by id from the given source, casts
 * it to RecyclerView, and nulls it on unbind.
 */
package com.garvinex.zuiworld.features.designer.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.zuiworld.R;

public class DesignerProductFragment$$ViewBinder<T extends DesignerProductFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
