/*
 * Connects the address-list activity's fields to its views. bind looks up each of the five views
 * by layout id in the source, casts it to the field's type and stores it on the target. unbind
 * sets the same five fields back to null so the views can be released. bind must run after the
 * layout is in place, because findRequiredView throws when an id is missing and puts the quoted
 * field name in the message.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class MineReceiptAddressActivity$$ViewBinder<T extends com.garvinex.zuiworld.features.mine.view.MineReceiptAddressActivity> implements ButterKnife.ViewBinder<T> {

  public  MineReceiptAddressActivity$$ViewBinder() {
if (Boolean.FALSE) { System.out.println(com.dodola.rocoo.Hack.class); };
}

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view_stub, "field 'mEmptyViewStub'");
    target.mEmptyViewStub = finder.castView(view, R.id.empty_view_stub, "field 'mEmptyViewStub'");
    view = finder.findRequiredView(source, R.id.empty_network_view_stub, "field 'mNetworkEmptyViewStub'");
    target.mNetworkEmptyViewStub = finder.castView(view, R.id.empty_network_view_stub, "field 'mNetworkEmptyViewStub'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.add_address_txt, "field 'mAddAddressTxt'");
    target.mAddAddressTxt = finder.castView(view, R.id.add_address_txt, "field 'mAddAddressTxt'");
  }

  /**
   * Clears exactly the fields that bind set, so any later use of them on the target sees null.
   */
  @Override public void unbind(T target) {
    target.mEmptyViewStub = null;
    target.mNetworkEmptyViewStub = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mAddAddressTxt = null;
  }
}
