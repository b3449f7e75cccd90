package com.garvinex.zuiworld.features.daily.view.contract;

import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

/**
 * Comment section contract. As an AdapterDataObserver it also receives that interface's change
 * notifications.
 */
public interface DailyCommentView extends AdapterDataObserver {

    void refreshComments();

    void setCommentVisible(boolean visible);

    void showCardLoading(boolean show);

    void showEmptyView(boolean show);

    void showError(Throwable throwable, boolean loadData);

    void setCommentCount(int commentCount);

    void setCommentsEnabled(boolean enabled);

    void showTitle(String title);

    void openLogin(Bundle extras);
}
