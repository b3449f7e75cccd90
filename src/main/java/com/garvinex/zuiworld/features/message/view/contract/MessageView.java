/*
 * Extends AdapterDataObserver with the calls an implementer must handle for paging the message
 * list and for showing a single Comment.
 */
package com.garvinex.zuiworld.features.message.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.features.comment.model.Comment;

public interface MessageView extends AdapterDataObserver {
    /**
     * 下拉刷新
     */
    void onRefresh();

    /**
     * 加载更多
     */
    void onLoadMore();
    void showComment(Comment comment);
}
