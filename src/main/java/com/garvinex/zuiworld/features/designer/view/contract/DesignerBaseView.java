package com.garvinex.zuiworld.features.designer.view.contract;

import com.garvinex.zuiworld.base.mvp.BaseView;

/**
 * Adds no methods to BaseView; it is only a separate type name.
 */
public interface DesignerBaseView extends BaseView {
}
