package com.garvinex.zuiworld.features.comment.view.contract;

/**
 * Comment list with a send bar, told when a post fails.
 */
public interface CommentRefreshView extends CommentListView {

    void onSendFail();
}
