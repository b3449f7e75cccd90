package com.garvinex.zuiworld.features.product.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;

/**
 * Declares no members of its own; it only extends BaseView.
 */
public interface ProductViewBase extends BaseView{
}
