/*
 * The sales screen's view contract, which adds nothing beyond BaseView and is implemented by
 * SalesActivity.
 */
package com.garvinex.zuiworld.features.discover.sale.view.callback;

import com.garvinex.zuiworld.base.view.BaseView;

public interface SalesActivityView extends BaseView {
}
