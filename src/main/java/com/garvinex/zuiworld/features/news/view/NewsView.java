/*
 * Marker view contract for the news screen; adds nothing to BaseView.
 */
package com.garvinex.zuiworld.features.news.view;

import com.garvinex.zuiworld.base.view.BaseView;

public interface NewsView extends BaseView
{
}
