/*
 * View contract that declares nothing beyond what BaseView already provides.
 */
package com.garvinex.zuiworld.features.mine.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;

public interface MineDataView extends BaseView {
}
