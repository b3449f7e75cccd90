/*
 * Adds a single load-finished callback to BaseView.
 */
package com.garvinex.zuiworld.features.comment.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;

public interface CommentLoadView extends BaseView {

    void onLoadComplete();

}
