/*
 * Contract for a comment list screen: showing the comments, deleting one with undo at a position,
 * empty states, refresh and load errors, login redirection, and the results of sending, reporting
 * and deleting, plus the adapter change notifications of AdapterDataObserver.
 */
package com.garvinex.zuiworld.features.comment.view.contract;

import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.features.comment.model.Comment;

import java.util.List;

public interface CommentListView extends AdapterDataObserver {

    void deleteWithUndo(Comment comment, int position);

    void showComments(List<Comment> comments);

    void showDeleteFailed();

    void showUserAvatar();

    void showReportSuccess();

    void setEmptyViewVisible(boolean visible);

    void openLogin(Bundle extras);

    void setRefreshing(boolean refreshing);

    void setEmptyCommentVisible(boolean visible);

    void showLoadError(Throwable error, boolean pullToRefresh);

    void onSendSuccess();
}
