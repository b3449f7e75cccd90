/*
 * Marker view contract for MainActivity, adding nothing to BaseView.
 */
package com.garvinex.zuiworld.features.main.view;

import com.garvinex.zuiworld.base.view.BaseView;

public abstract interface MainView extends BaseView{

}
