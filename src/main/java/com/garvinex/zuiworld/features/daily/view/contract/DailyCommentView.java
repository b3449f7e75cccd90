/*
 * Declares what a presenter can ask of the comment screen: refreshing comments, like state,
 * loading, empty and error views, comment count, load-more visibility, toasts and login. It also
 * takes AdapterDataObserver's calls.
 */
package com.garvinex.zuiworld.features.daily.view.contract;

import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

public interface DailyCommentView extends AdapterDataObserver {

    void refreshComments();

    void setLiked(boolean liked);

    void showCardLoading(boolean show);

    void showEmptyView(boolean show);

    void showError(Throwable throwable, boolean loadData);

    void setCommentCount(int commentCount);

    void setLoadMoreVisible(boolean visible);

    void showToast(String text);

    void openLogin(Bundle extras);
}
