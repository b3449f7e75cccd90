/*
 * Marker interface for discover views that adds nothing to BaseView.
 */
package com.garvinex.zuiworld.features.discover.view.callback;

import com.garvinex.zuiworld.base.view.BaseView;

public interface DiscoverBaseCallback extends BaseView {

}
