/*
 * Extends BaseView with two callbacks to show and hide loading.
 */
package com.garvinex.zuiworld.features.mine.aftersales.view.callback;

import com.garvinex.zuiworld.base.view.BaseView;

public interface AfterSalesView extends BaseView {
    void showLoading();

    void hideLoading();
}
