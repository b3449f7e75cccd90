/*
 * Connects a ProductItemHolder to its inflated row view. bind looks up the required img_cover view
 * and stores it, cast, in the holder's coverImg field; unbind clears that field again.
 */
package com.garvinex.zuiworld.features.product.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class CommonStaggeredProductAdapter$ProductItemHolder$$ViewBinder<T extends CommonStaggeredProductAdapter.ProductItemHolder>
    implements ButterKnife.ViewBinder<T> {
  public CommonStaggeredProductAdapter$ProductItemHolder$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife puts the quoted text in the error it throws when the id is missing from the row
    // layout.
    view = (View) finder.findRequiredView(source, R.id.img_cover, "field 'coverImg'");
    target.coverImg = finder.castView(view, R.id.img_cover, "field 'coverImg'");
  }

  @Override public void unbind(T target) {
    target.coverImg = null;
  }
}
