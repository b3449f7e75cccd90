/*
 * Adds no methods of its own beyond BaseView.
 */
package com.garvinex.zuiworld.features.designer.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;

public interface DesignerBaseView extends BaseView {
}
