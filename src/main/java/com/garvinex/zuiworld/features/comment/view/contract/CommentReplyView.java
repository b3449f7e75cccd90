package com.garvinex.zuiworld.features.comment.view.contract;

import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

/**
 * Screen for replying to a comment, with user messages and the user's avatar.
 */
public interface CommentReplyView extends AdapterDataObserver {

    void openLogin(Bundle extras);

    void showPostSuccess();

    void showToast(String toast);

    void showAlert(String alert);

    void showUserAvatar();

    void setRefreshing(boolean refreshing);

    void showLoadError(Throwable error, boolean pullToRefresh);

    void setEmptyCommentVisible(boolean visible);
}
