package com.garvinex.zuiworld.features.product.view.contract;

import com.garvinex.zuiworld.base.view.MvpView;

/**
 * Declares no members of its own; it only extends MvpView.
 */
public interface ProductViewBase extends MvpView{
}
