/*
 * Binds the evaluation screen's one RecyclerView field to the required recycler_view id, and sets
 * it to null on unbind.
 */
package com.garvinex.zuiworld.features.order.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class OrderEvaluationListActivity$$ViewBinder<T extends OrderEvaluationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
