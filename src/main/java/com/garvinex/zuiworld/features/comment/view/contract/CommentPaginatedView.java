package com.garvinex.zuiworld.features.comment.view.contract;

/**
 * Comment list that can also reload from the start or fetch more.
 */
public interface CommentPaginatedView extends CommentListView {

    void refresh();

    void loadMore();
}
